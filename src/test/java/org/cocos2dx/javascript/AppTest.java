/*
 * Checks the launcher, the game screen and the user plug-in under Robolectric. Tests steer results
 * through the SDK's static fields and read the plug-in's reports from the log tag UserWrapper, as
 * entries like "UserBD 0". Each test starts from a fresh game screen, a logged-out plug-in and an
 * empty log, so each report list begins with the test's own actions. Tests idle the main looper
 * before checking logout and exit, because their effects appear only then.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.baidu.gamesdk.BDGameSDK;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private UserBD user;

    /**
     * The SDK fields are static and would otherwise carry over between tests, so they are reset
     * before the activity is built; uid 42 is the value sessionIdFetchedOnce builds on.
     */
    @Before
    public void setUp() {
        BDGameSDK.loginCode = 0;
        BDGameSDK.uid = "42";
        BDGameSDK.accessToken = "";
        Robolectric.buildActivity(AppActivity.class).setup();
        // The plug-in is reached through the static mAdapter field, which gameScreenLoadsPlugin
        // expects building AppActivity to set.
        user = (UserBD) UserBD.mAdapter;
        // Logging out and idling drops any login left by an earlier test, and the log is cleared
        // only after that, so the logout's own report stays out of reports().
        user.logout();
        idleMainLooper();
        ShadowLog.clear();
    }

    /**
     * Returns the plug-in's reports in order; trimming removes the trailing space a log line gets
     * when the message is empty.
     */
    private static List<String> reports() {
        return ShadowLog.getLogsForTag("UserWrapper").stream().map(i -> i.msg.trim()).toList();
    }

    /**
     * Runs the launcher with the given init code. The launcher must finish whatever the code, and
     * the result is the intent it started, or null if it started none.
     */
    private static Intent launch(int initCode) {
        BDGameSDK.initCode = initCode;
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void launchStartsGameOnlyAfterInit() {
        // Init code -1 must start nothing, and 0 must start the game screen.
        assertNull(launch(-1));
        assertEquals(AppActivity.class.getName(), launch(0).getComponent().getClassName());
    }

    @Test
    public void gameScreenLoadsPlugin() {
        // Both statics are cleared first, so the assertions prove that building the game screen
        // sets them again.
        UserBD.mAdapter = null;
        BDGameSDK.sessionInvalidListener = null;
        Robolectric.buildActivity(AppActivity.class, launch(0)).setup();
        assertNotNull(UserBD.mAdapter);
        assertNotNull(BDGameSDK.sessionInvalidListener);
    }

    @Test
    public void loginReportsResult() {
        // Login code 3 is expected to report 1 and leave the float view hidden, while code 0
        // reports 0 and shows it.
        BDGameSDK.loginCode = 3;
        user.login();
        assertFalse(BDGameSDK.floatViewShown);
        BDGameSDK.loginCode = 0;
        user.login();
        assertEquals(List.of("UserBD 1", "UserBD 0"), reports());
        assertTrue(BDGameSDK.floatViewShown);
    }

    @Test
    public void sessionIdFetchedOnce() {
        user.login();
        assertTrue(user.isLogined());
        // The token is set after login yet appears in the id, so the id is read on the first
        // getSessionID call. Uid 42 and token t9 give 42_t9, and a later uid change must not alter
        // it.
        BDGameSDK.accessToken = "t9";
        assertEquals("42_t9", user.getSessionID());
        BDGameSDK.uid = "7";
        assertEquals("42_t9", user.getSessionID());
    }

    @Test
    public void logoutOnMainThread() {
        user.login();
        // Straight after logout the user is still logged in, because the logout runs only when the
        // main looper is idled. It then reports 2 and clears the login, float view and SDK
        // sign-in.
        user.logout();
        assertTrue(user.isLogined());
        idleMainLooper();
        assertFalse(user.isLogined() || BDGameSDK.floatViewShown || BDGameSDK.signedIn);
        assertEquals(List.of("UserBD 0", "UserBD 2"), reports());
    }

    @Test
    public void exitDialogCancelCloses() {
        // The dialog appears only once the main looper runs, and pressing its negative button must
        // dismiss it.
        user.exit();
        idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提示：", shadowOf(dialog).getTitle());
        assertEquals("亲！确定要退出游戏吗，O(∩_∩)O", shadowOf(dialog).getMessage());
        assertEquals("退出游戏", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void accountSwitchCodes() {
        user.login();
        // Codes -20 and 5 together must yield just one report, 1, and keep the login; code 0
        // reports 2 and ends the login, float view and SDK sign-in.
        BDGameSDK.changeAccountListener.onResponse(-20, "", null);
        BDGameSDK.changeAccountListener.onResponse(5, "", null);
        assertTrue(user.isLogined());
        BDGameSDK.changeAccountListener.onResponse(0, "", null);
        assertEquals(List.of("UserBD 0", "UserBD 1", "UserBD 2"), reports());
        assertFalse(user.isLogined() || BDGameSDK.floatViewShown || BDGameSDK.signedIn);
    }

    @Test
    public void sessionExpiryOnlyOnZero() {
        user.login();
        // Code 1 must neither toast nor report; only code 0 shows the expiry toast, reports 2 and
        // ends the login.
        BDGameSDK.sessionInvalidListener.onResponse(1, "", null);
        assertNull(ShadowToast.getLatestToast());
        BDGameSDK.sessionInvalidListener.onResponse(0, "", null);
        assertEquals("会话失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("UserBD 0", "UserBD 2"), reports());
        assertFalse(BDGameSDK.floatViewShown || user.isLogined());
    }

    @Test
    public void hideToolBarClosesFloatView() {
        user.login();
        user.hideToolBar();
        assertFalse(BDGameSDK.floatViewShown);
    }

    @Test
    public void pluginFacts() {
        // The plug-in version is fixed at 0.2.0 and the SDK version is empty. Across the debug-on
        // and debug-off getSessionID calls, exactly one line may be logged under tag UserUC.
        assertEquals("0.2.0", user.getPluginVersion());
        assertEquals("", user.getSDKVersion());
        user.setDebugMode(true);
        user.getSessionID();
        user.setDebugMode(false);
        user.getSessionID();
        assertEquals(1, ShadowLog.getLogsForTag("UserUC").size());
    }
}
