/*
 * Initializes the Baidu game SDK before the game starts. initBDGameSDK sets the app ID, key,
 * release domain and landscape orientation, then calls BDGameSDK.init. When the callback reports
 * 0, it opens AppActivity and closes this screen. On any other result, it only closes this screen.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;

public class WelcomeActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBDGameSDK();
    }
    /**
     * 调用BDGameSDK初始化
     */
    private void initBDGameSDK() {
        BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
        mBDGameSDKSetting.setAppID(0); // 设置appId
        
        mBDGameSDKSetting.setAppKey("YOUR_APP_KEY");
        mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE); // 设置 domain
        mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE); //设置横竖屏

        // The callback decides what happens next, so onCreate does nothing more after this call.
        BDGameSDK.init(WelcomeActivity.this, mBDGameSDKSetting, new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                case 0:
                    //初始化成功
                    Intent intent = new Intent(WelcomeActivity.this, AppActivity.class);
                    startActivity(intent);

                    // Finishing here takes this screen off the back stack, so pressing back in the
                    // game does not return to it.
                    WelcomeActivity.this.finish();
                    break;
                default:
                    //初始化失败
                    WelcomeActivity.this.finish();
                    break;
                }
            }

        });

    }
}
