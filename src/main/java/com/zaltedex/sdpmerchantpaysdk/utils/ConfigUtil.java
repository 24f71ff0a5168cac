/*
 * Keeps one process-wide server base URL; setBaseUrl stores it as given, without checks, and every
 * later getBaseUrl sees it.
 */
package com.zaltedex.sdpmerchantpaysdk.utils;

/**
 * 支付服务器地址配置，由商户App在下单前设置，须以"/"结尾
 */
public class ConfigUtil {
	private static String baseUrl = "";

	public static String getBaseUrl() {
		return baseUrl;
	}

	public static void setBaseUrl(String url) {
		baseUrl = url;
	}
}
