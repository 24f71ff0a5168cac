/*
 * Reads the running app's own package metadata: getVersionCode and getVersionName both get the
 * package name from getApplicationName, then ask the PackageManager for that package's info with
 * no flags. On a NameNotFoundException each one logs the message and returns a fallback instead of
 * throwing: -1 for the code and an empty string for the name.
 */
package com.zaltedex.sdpmerchantpaysdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 包信息工具类
 */
public class PackageUtils {
	private static final String LOG_TAG = "PackageUtils";

	/**
	 * 获取版本编码
	 * 
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		int code = -1;
		try {
			String packageName = getApplicationName(context);
			code = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(LOG_TAG, e.getMessage());
		}
		return code;
	}

	/**
	 * 获取版本名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context context) {
		String name = "";
		try {
			String packageName = getApplicationName(context);
			name = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.e(LOG_TAG, e.getMessage());
		}
		return name;
	}

	/**
	 * 获取应用包名
	 * 
	 * @param context
	 * @return
	 */
	public static String getApplicationName(Context context) {
		return context.getPackageName();
	}
}
