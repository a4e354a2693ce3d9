/*
 * Connects the cocos2d-x user plugin interface to the Baidu game SDK for login, logout, session
 * lookup and an exit confirmation. The constructor must run first: it stores the context and sets
 * this instance as mAdapter, which every result callback passes to UserWrapper.onActionResult.
 * Results are reported as 0 for login success, 1 for failure and 2 when the user is logged out or
 * the session ends. The static userId and token are shared state, and an empty userId means no
 * user is logged in.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

import java.util.Hashtable;

import org.cocos2dx.plugin.InterfaceUser;
import org.cocos2dx.plugin.PluginWrapper;
import org.cocos2dx.plugin.UserWrapper;

public class UserBD implements InterfaceUser {
	/**
	 * Static, so each new instance replaces the context used by all methods; several methods cast
	 * it to Activity or AppActivity.
	 */
	private static Context mContext = null;
	protected static String TAG = "UserUC";
	public static InterfaceUser mAdapter = null;
	public static boolean inited = false;
	private static String userId = "";
	private static String name = "";
	private static String sign = "";
	private static String token = "";
	/**
	 * Only LogD checks this flag; LogE always logs.
	 */
	private static boolean isDebug = false;

	protected static void LogE(String msg, Exception e) {
		Log.e(TAG, msg, e);
		e.printStackTrace();
	}

	protected static void LogD(String msg) {
		if (isDebug) {
			Log.d(TAG, msg);
		}
	}

	public UserBD(Context context) {
		mContext = context;
		mAdapter = this;
		// Throws ClassCastException if the context is not an Activity.
		final Activity _gameActivity = (Activity) mContext;

		 BDGameSDK.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

		 public void onResponse(int resultCode, String resultDesc, Void extraData) {
		 switch (resultCode) {
		 // Result -20 is ignored and sends no callback.
		 case -20:
		 break;
		 // Clears the user, closes the float view, logs out of the SDK and reports 2, as logout()
		 // does.
		 case 0:
		
		 userId = "";
		 BDGameSDK.closeFloatView(_gameActivity);
		 BDGameSDK.logout();
		
		 UserWrapper.onActionResult(mAdapter,
		 2, "");
		 break;
		 // Any other account-change result reports 1.
		 default:
		 UserWrapper.onActionResult(mAdapter,
		 1, "");
		 break;
		 }
		 }
		 });

		BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
			public void onResponse(int resultCode, String resultDesc, Void extraData) // 处理回调
			{
				Log.d("uuuuuuuu", "tuituituituitui");
				Activity _gameActivity = (Activity) mContext;

				// Only result 0 is handled; other codes do nothing.
				switch (resultCode) {
				case 0:
					userId = "";
					Toast.makeText(mContext.getApplicationContext(), "会话失效,请重新登录", Toast.LENGTH_LONG).show();
					// Reports 2, so the script side sees an expired session the same way as a
					// logout.
					UserWrapper.onActionResult(mAdapter, 2, "");
					BDGameSDK.closeFloatView(_gameActivity);
					break;
				}
			}
		});
	}

	public void showToolBar() {
		
	}

	public void hideToolBar() {
		final Activity _gameActivity = (Activity) mContext;
		BDGameSDK.closeFloatView(_gameActivity);
	}

	public void exit() {
		final AppActivity _gameActivity = (AppActivity) mContext;
		// The dialog has to be built and shown on the UI thread, so this is posted through
		// PluginWrapper.
		PluginWrapper.runOnMainThread(new Runnable() {
			public void run() {
				ExitDialog(_gameActivity).show();
			}
		});
	}

	public Dialog ExitDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("提示：");
		builder.setMessage("亲！确定要退出游戏吗，O(∩_∩)O");
		builder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Ends the whole process; the cancel button only closes the dialog.
				System.exit(0);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		return builder.create();
	}

	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		PluginWrapper.runOnMainThread(new Runnable() {
			public void run() {

			}
		});
	}

	public void login() {
		final AppActivity _gameActivity = (AppActivity) mContext;
		BDGameSDK.login(new IResponse<Void>() {

			public void onResponse(int resultCode, String resultDesc, Void extraData) // 处理回调
			{
				// Success reports 0; any other login result reports 1.
				switch (resultCode) {
				case 0:
					// These are cached so getSessionID can return them without asking the SDK
					// again.
					userId = BDGameSDK.getLoginUid();
					token = BDGameSDK.getLoginAccessToken();
					UserWrapper.onActionResult(mAdapter, 0, "");
					Activity _gameActivity = (Activity) mContext;

					// The float view appears only after a successful login; it is closed by
					// hideToolBar, logout and session end.
					BDGameSDK.showFloatView(_gameActivity); // 显示悬浮窗口
					break;
				default:
					UserWrapper.onActionResult(mAdapter, 1, "");
				}

			}
		});

	}

	public void logout() {
		final AppActivity _gameActivity = (AppActivity) mContext;
		PluginWrapper.runOnMainThread(new Runnable() {
			public void run() {
				BDGameSDK.closeFloatView(_gameActivity);
				BDGameSDK.logout();
				// Only userId is cleared, so isLogined turns false and the next getSessionID
				// fetches both values again.
				userId = "";
				UserWrapper.onActionResult(mAdapter, 2, "");
			}
		});
	}

	public void setDebugMode(boolean debug) {
		isDebug = debug;
	}

	/**
	 * True only while userId is non-empty. Login success and getSessionID fill it.
	 */
	public boolean isLogined() {
		return (!"".equals(userId));
	}

	public String getSessionID() {
		LogD("getSessionID() invoked!");
		// Fetches both values again if either is empty. For example, after logout userId is "", so
		// the uid and token are read again from the SDK.
		if ("".equals(userId) || "".equals(token)) {

			userId = BDGameSDK.getLoginUid();
			token = BDGameSDK.getLoginAccessToken();
			Log.d("uuuuuu", userId + "==============");

		}

		// For example, uid "123" and token "abc" give "123_abc".
		return userId + "_" + token;
	}

	public String getPluginVersion() {
		return "0.2.0";
	}

	public String getSDKVersion() {
		return "";
	}

	public void setExtendRoleData(String jsonDataStr) {
	}
}
