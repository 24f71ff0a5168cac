// Stand-in for the channel SDK (com.yyjia.sdk), a sign-in service that is not to be had here: its one center per
// activity. Init answers on the activity's main looper; the login window answers with the account
// that enterAccount put in (the player typing it), or a cancel when none was entered; the exit dialog
// confirms; the rest only logs what it got.
package com.yyjia.sdk.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.yyjia.sdk.listener.SDKExitGameListener;
import com.yyjia.sdk.listener.SDKInitListener;
import com.yyjia.sdk.listener.SDKLoginListener;

public class GMcenter {
    private static final String TAG = "GMcenter";
    private static GMcenter center;

    private final Activity activity;
    private SDKInitListener initListener;
    private SDKLoginListener loginListener;
    private SDKExitGameListener exitGameListener;
    private String[] account;

    private GMcenter(Activity activity) {
        this.activity = activity;
    }

    public static synchronized GMcenter getInstance(Activity activity) {
        if (center == null || center.activity != activity) {
            center = new GMcenter(activity);
        }
        return center;
    }

    public static GMcenter getCenter(Activity activity) {
        return getInstance(activity);
    }

    public void onCreate(Activity act) {
        new Handler(act.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (initListener != null) {
                    initListener.initSuccess(activity, "init success");
                }
            }
        });
    }

    public void setInitListener(SDKInitListener listener) {
        initListener = listener;
    }

    public void setLoginListener(SDKLoginListener listener) {
        loginListener = listener;
    }

    public void setExitGameListener(SDKExitGameListener listener) {
        exitGameListener = listener;
    }

    /** The player types this account into the login window. */
    public void enterAccount(String uid, String userName, String token) {
        account = new String[] {uid, userName, token};
    }

    public void checkLogin() {
        if (account == null) {
            loginListener.loginCancel(activity, "login cancelled");
        } else {
            loginListener.loginSuccess(activity, account[0], account[1], account[2]);
        }
    }

    public void logout() {
        account = null;
        loginListener.logOut(activity, "logout");
    }

    public void exitDialog(Activity act) {
        exitGameListener.onExitGame(act);
    }

    public void submitRoleInfo(String serverId, String serverName, String roleId, String roleName,
            String roleLevel, String createTime, String power, String sign) {
        Log.i(TAG, "submitRoleInfo serverId=" + serverId + " serverName=" + serverName + " roleId=" + roleId
                + " roleName=" + roleName + " roleLevel=" + roleLevel + " createTime=" + createTime
                + " power=" + power + " sign=" + sign);
    }

    public void showFloatingView(Activity act) {
        Log.i(TAG, "showFloatingView");
    }

    public void onStart(Activity act) {
        Log.i(TAG, "onStart");
    }

    public void onResume(Activity act) {
        Log.i(TAG, "onResume");
    }

    public void onPause(Activity act) {
        Log.i(TAG, "onPause");
    }

    public void onStop(Activity act) {
        Log.i(TAG, "onStop");
    }

    public void onRestart(Activity act) {
        Log.i(TAG, "onRestart");
    }

    public void onDestroy(Activity act) {
        Log.i(TAG, "onDestroy");
    }

    public void onActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
    }
}
