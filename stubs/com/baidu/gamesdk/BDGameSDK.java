/*
 * Imitates the SDK in static fields: init and login answer at once with preset codes, and listener
 * setters keep callbacks for tests.
 */
package com.baidu.gamesdk;

import android.app.Activity;

/** Stand-in for the Baidu game SDK, a sign-in service: init and login answer with the codes set. */
public class BDGameSDK {
    public static int initCode, loginCode;
    public static String uid = "", accessToken = "";
    public static boolean signedIn, floatViewShown;
    public static IResponse<Void> changeAccountListener, sessionInvalidListener;

    public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
        response.onResponse(initCode, "", null);
    }

    public static void login(IResponse<Void> response) {
        signedIn |= loginCode == 0;
        response.onResponse(loginCode, "", null);
    }

    public static void logout() { signedIn = false; }
    public static String getLoginUid() { return signedIn ? uid : ""; }
    public static String getLoginAccessToken() { return signedIn ? accessToken : ""; }
    public static void showFloatView(Activity activity) { floatViewShown = true; }
    public static void closeFloatView(Activity activity) { floatViewShown = false; }

    public static void setSuspendWindowChangeAccountListener(IResponse<Void> l) { changeAccountListener = l; }
    public static void setSessionInvalidListener(IResponse<Void> l) { sessionInvalidListener = l; }
}
