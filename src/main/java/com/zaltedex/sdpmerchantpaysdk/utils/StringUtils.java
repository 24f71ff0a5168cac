/*
 * Static string helpers shared across the SDK: blank checks, regex-based mobile number checks and
 * charset-aware byte conversion. Each pattern is compiled once into a static field and reused by
 * every call.
 */
package com.zaltedex.sdpmerchantpaysdk.utils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class StringUtils {


    /**
     * 判断是否有文本内容
     *
     * @param str
     * @return
     */
    public static boolean hasText(String str) {
        return !isEmpty(str);
    }

    /**
     * 判断是否为空
     *
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // A whitespace-only string counts as empty because trim() runs before the comparison, e.g.
        // "  " gives true.
        return str == null || "".equals(str.trim()) || str.length() == 0;
    }

    /**
     * Eleven digits in all: a three-digit prefix from the listed ranges followed by eight more
     * digits, e.g. 13812345678 matches.
     */
    static Pattern pMobile = Pattern.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");

    static Pattern pMobileCM = Pattern.compile("^((13[4-9])|(147)|(15[0-2,7-9])|(18[2,3,4,7,8]))\\d{8}$");
    static Pattern pMobileUC = Pattern.compile("^((13[0-2])|145|(15[2,5-6])|(18[5-6]))\\d{8}$");
    static Pattern pMobileCT = Pattern.compile("^((133)|(153)|(18[0-1,9]))\\d{8}$");
    static Pattern pDecimal = Pattern.compile("^[0-9]*(\\.?)[0-9]*$");

    /**
     * 判断手机号码是否合法
     *
     * @param mobile
     * @return
     */
	public static boolean isMobileNO(String mobile)
	{
		if (mobile==null) return false;
		return pMobile.matcher(mobile).matches();
	}

    /**
     * 判断是哪家运营商的
     *
     * @param mobile
     * @return
     */
	public static String getMobileInstCode(String mobile) {
		String result = "";

		if (pMobileCM.matcher(mobile).matches()) {
			result = "CM";
		} else if (pMobileUC.matcher(mobile).matches()) {
			result = "UC";
		} else if (pMobileCT.matcher(mobile).matches()) {
			result = "CT";
		}

		return result;
	}

    /**
     * 判断是否是10086
     *
     * @param mobile
     * @return
     */
	public static boolean is10086No(String mobile) {
		return pMobileCM.matcher(mobile).matches();
	}

    /**
     * 判断字符串是否为数字
     *
     * @param str
     * @return
     */
    public static boolean isDecimal(String str){
        return pDecimal.matcher(str).matches();
    }

    /**
     * 获取字符串的bytes
     *
     * @param content 要进行转换的内容
     * @param charset content 要使用的字符集名称。如果此参数为 null，则使用默认的平台字符集
     * @return
     */
    public static byte[] getContentBytes(String content, String charset) {
        // A null or empty charset falls back to the platform default; an unknown charset name is
        // rethrown as IllegalArgumentException with the original exception attached as its cause.
        if (charset == null || "".equals(charset)) {
            return content.getBytes();
        }
        try {
            return content.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(
                    "Not support:" + charset, e);
        }
    }
}
