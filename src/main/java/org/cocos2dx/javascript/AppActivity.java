package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

/**
 * Game screen. It loads the user plug-in, so the SDK listeners UserBD registers are live.
 */
public class AppActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new UserBD(this);
    }
}
