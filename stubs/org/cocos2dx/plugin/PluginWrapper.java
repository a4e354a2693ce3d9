package org.cocos2dx.plugin;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Cocos2d-x engine's plug-in helper. */
public class PluginWrapper {
    public static void runOnMainThread(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
