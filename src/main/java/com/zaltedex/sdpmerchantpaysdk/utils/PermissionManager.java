/*
 * Wraps Android M runtime permission requests around one Activity, pairing each request code with
 * a Runnable that runs only once every requested permission is granted. requestPermission drops
 * permissions already held, then either runs the handler at once or stores it and asks the system.
 * The Activity must then pass its onRequestPermissionsResult arguments to onPermissionsResult.
 * That method runs or discards the stored handler and, on any denial, shows a dialog offering to
 * open system settings.
 */
package com.zaltedex.sdpmerchantpaysdk.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.SparseArray;

import com.zaltedex.sdpmerchantpaysdk.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Android M运行时权限请求封装
 */
public class PermissionManager {

    Activity mActivity;

    /**
     * Pending handlers keyed by request code; an entry lives until onPermissionsResult handles
     * that code, and reusing a code while it is pending replaces the earlier handler.
     */
    private SparseArray<Runnable> mRequestMaps;

    public PermissionManager(Activity ctx) {
        this.mActivity = ctx;
        mRequestMaps = new SparseArray<Runnable>();
    }

    /**
     * Android M系统权限申请
     *
     * @param permissions 权限数组
     * @param requestCode 请求码
     * @param handler     请求回调
     */
    @TargetApi(23)
    public void requestPermission(String[] permissions, int requestCode, Runnable handler) {
        List<String> prepareRequestPermissions = new ArrayList<>();

        for (String permission : permissions) {
            if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                prepareRequestPermissions.add(permission);
            }
        }
        int prepareCount = prepareRequestPermissions.size();
        // If nothing is missing, the handler runs synchronously and nothing is stored, so no
        // result callback is expected for this request code.
        if (prepareCount > 0) {
            mRequestMaps.put(requestCode, handler);
            mActivity.requestPermissions(prepareRequestPermissions.toArray(new String[prepareCount]), requestCode);
        } else {
            handler.run();
        }
    }

    /**
     * Android M系统处理权限请求返回值
     * 请在Activity的onRequestPermissionsResult方法中调用本方法，将所有方法原样传递即可
     *
     * @param requestCode  请求ID
     * @param permissions  权限
     * @param grantResults 权限回调
     */
    public void onPermissionsResult(int requestCode, String[] permissions,
                                    int[] grantResults) {


        // A null or empty result leaves the stored handler in place, because the removal below
        // only happens inside this branch.
        if (grantResults != null && grantResults.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean accept = true;
            String rejectPermission = "";
            // When several permissions are denied, rejectPermission ends as the last denied one,
            // so the dialog names only that permission.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    mActivity.shouldShowRequestPermissionRationale(permissions[i]);
                    rejectPermission = permissions[i];
                    accept = false;
                }
            }
            if (accept) {
                Runnable handler = mRequestMaps.get(requestCode);
                if(handler != null){
                    handler.run();
                }
            } else {
                // A permission not listed in getKeywordByPermission yields an empty keyword inside
                // the message.
                String keyword = getKeywordByPermission(rejectPermission);
                String message = String.format("<%s>权限被拒绝将无法使用该功能，是否手动开启<%s>权限?", keyword, keyword);
                showRationale(message);
            }
            // Removed on both outcomes, so a denied request's handler is never run later.
            mRequestMaps.remove(requestCode);
        }
    }

    private void showRationale(String message) {
        LogUtil.d("m", "show Rationale");
        new TipDialog(mActivity).setTitleText("温馨提示").setMessageText(message).setNegativeButton("取消", new TipDialog.TipDailogBtnListener() {
            @Override
            public void onClick() {
            }
        }).setPositiveButton("去设置", new TipDialog.TipDailogBtnListener() {
            @Override
            public void onClick() {
                // Opens the system's list of all installed applications rather than this app's own
                // detail page.
                Intent intent = new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS);
                mActivity.startActivity(intent);
            }
        }).show();
    }

    /**
     * Maps a permission constant to the short label used in the rationale message; both storage
     * permissions share one label.
     */
    private String getKeywordByPermission(String permission) {
        String keyword = "";
        switch (permission) {
            case Manifest.permission.CAMERA:
                keyword = "摄像头";
                break;
            case Manifest.permission.READ_PHONE_STATE:
                keyword = "手机/电话状态";
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                keyword = "位置";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                keyword = "存储";
                break;
            default:
        }
        return keyword;
    }

}
