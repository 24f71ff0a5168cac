/*
 * Collects device and app facts into a JSONObject; the tests show it posted alongside an order as
 * mobileInfo.
 */
package com.zaltedex.sdpmerchantpaysdk.utils;

import android.app.Activity;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息，随订单一起提交
 */
public class MobileHelper {
	private final Activity activity;

	private MobileHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Always builds a new wrapper; nothing is cached between calls.
	 */
	public static MobileHelper getInstance(Activity activity) {
		return new MobileHelper(activity);
	}

	/**
	 * 机型、系统版本、应用包名和版本，无需任何权限
	 * @return
	 */
	public JSONObject getDeviceInfoJSON() throws JSONException {
		// The keys are model, osVersion, packageName, versionCode and versionName; the last three
		// come from PackageUtils for the wrapped activity.
		JSONObject info = new JSONObject();
		info.put("model", Build.MODEL);
		info.put("osVersion", Build.VERSION.RELEASE);
		info.put("packageName", PackageUtils.getApplicationName(activity));
		info.put("versionCode", PackageUtils.getVersionCode(activity));
		info.put("versionName", PackageUtils.getVersionName(activity));
		return info;
	}
}
