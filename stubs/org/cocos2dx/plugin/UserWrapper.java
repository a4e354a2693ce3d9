package org.cocos2dx.plugin;

import android.util.Log;

/** Stand-in for the Cocos2d-x engine's user plug-in bridge: logs action results. */
public class UserWrapper {
    public static void onActionResult(InterfaceUser plugin, int code, String msg) {
        Log.i("UserWrapper", plugin.getClass().getSimpleName() + " " + code + " " + msg);
    }
}
