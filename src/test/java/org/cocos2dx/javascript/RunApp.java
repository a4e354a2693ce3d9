/*
 * Runs the app flow once as a Robolectric test and prints each step to standard output, taking SDK
 * answers from system properties. It starts the launcher and stops if nothing was started.
 * Otherwise it opens the game screen from the started intent and logs in. It may fire the
 * account-switch and session-expiry listeners with the codes in properties switch and expire, then
 * logs out, opens the exit dialog and cancels it.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.AlertDialog;
import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: runs the launcher under Robolectric and plays the game's script. */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @Test
    public void run() {
        // An absent or non-numeric init or login property gives 0, and absent uid or token gives
        // an empty string.
        BDGameSDK.initCode = Integer.getInteger("init", 0);
        BDGameSDK.loginCode = Integer.getInteger("login", 0);
        BDGameSDK.uid = System.getProperty("uid", "");
        BDGameSDK.accessToken = System.getProperty("token", "");
        // Android log output goes to standard output, so the plug-in's reports appear between the
        // printed steps.
        ShadowLog.stream = System.out;
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent started = shadowOf(welcome).getNextStartedActivity();
        System.out.println("welcome finished: " + welcome.isFinishing() + ", started: " + (started == null ? "nothing" : started.getComponent().getShortClassName()));
        // A null intent means the launcher started nothing, as AppTest expects for a failed init,
        // so the run ends here.
        if (started == null) {
            return;
        }
        Robolectric.buildActivity(AppActivity.class, started).setup();
        UserBD user = (UserBD) UserBD.mAdapter;
        user.setDebugMode(true);
        user.login();
        System.out.println("logged in: " + user.isLogined() + ", session: " + user.getSessionID());
        if (System.getProperty("switch") != null) {
            // The property's value is the code passed to the listener; for example, -Dswitch=0 is
            // the code AppTest expects to log the user out.
            BDGameSDK.changeAccountListener.onResponse(Integer.getInteger("switch"), "", null);
        }
        if (System.getProperty("expire") != null) {
            BDGameSDK.sessionInvalidListener.onResponse(Integer.getInteger("expire"), "", null);
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Logout takes effect only once the main looper is idled, so the next printout shows the
        // final state.
        user.logout();
        idleMainLooper();
        System.out.println("logged in after logout: " + user.isLogined());
        // The exit dialog exists only after idling, and getLatestAlertDialog returns the most
        // recently shown one.
        user.exit();
        idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("exit dialog: " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage() + " [" + dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText() + "]");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        System.out.println("pressed 取消, dialog showing: " + dialog.isShowing());
    }
}
