/*
 * Carries a merchant's order as strings so it can travel in an Intent extra, and turns it into the
 * JSON sent to the payment server. getOrderJson copies each field through putIfHasText, which
 * SDPRiskExtItems also uses, so both drop fields that StringUtils.hasText rejects in the same way.
 * Values are never parsed or checked here: amount stays text such as "12.5".
 */
package com.zaltedex.sdpmerchantpaysdk.vo;

import com.zaltedex.sdpmerchantpaysdk.utils.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 商户订单信息，由商户App通过Intent传给SDPMainActivity
 */
public class OrderInfo implements Serializable {
	/**
	 * Declared explicitly so deserialization of the extra does not depend on a class hash computed
	 * at runtime.
	 */
	private static final long serialVersionUID = 1L;

	private String merchantNo;//	商户号
	private String merchantOrderNo;//	商户订单号
	private String productName;//	商品名称
	private String amount;//	金额
	private String charset;//	字符编码
	private String requestTime;//	请求时间
	private String exts;//	扩展字段
	private String userIP;//	用户ip
	private String outMemberId;
	private String outMemberRegistTime;
	private String outMemberRegistIP;
	private String outMemberVerifyStatus;
	private String outMemberName;
	private String outMemberMobile;

	/**
	 * 获取JSONObject格式的订单信息，空字段不提交
	 * @return
	 */
	public JSONObject getOrderJson() {
		// A HashMap feeds the JSONObject, so key order in the output does not follow field order.
		Map<String, String> result = new HashMap<String, String>();
		// For the tests' order (merchantNo, merchantOrderNo, productName, amount, charset,
		// requestTime and userIP set, nothing else), the result has exactly those seven keys and
		// no exts or outMember keys.
		putIfHasText(result, "merchantNo", merchantNo);
		putIfHasText(result, "merchantOrderNo", merchantOrderNo);
		putIfHasText(result, "productName", productName);
		putIfHasText(result, "amount", amount);
		putIfHasText(result, "charset", charset);
		putIfHasText(result, "requestTime", requestTime);
		putIfHasText(result, "exts", exts);
		putIfHasText(result, "userIP", userIP);
		putIfHasText(result, "outMemberId", outMemberId);
		putIfHasText(result, "outMemberRegistTime", outMemberRegistTime);
		putIfHasText(result, "outMemberRegistIP", outMemberRegistIP);
		putIfHasText(result, "outMemberVerifyStatus", outMemberVerifyStatus);
		putIfHasText(result, "outMemberName", outMemberName);
		putIfHasText(result, "outMemberMobile", outMemberMobile);
		return new JSONObject(result);
	}

	/**
	 * Package-private so SDPRiskExtItems shares the rule; a value without text leaves the key out
	 * entirely rather than mapping it to an empty string.
	 */
	static void putIfHasText(Map<String, String> result, String key, String value) {
		if (StringUtils.hasText(value)) {
			result.put(key, value);
		}
	}

	public String getMerchantNo() {
		return merchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public void setMerchantOrderNo(String merchantOrderNo) {
		this.merchantOrderNo = merchantOrderNo;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public String getRequestTime() {
		return requestTime;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public String getExts() {
		return exts;
	}

	public String getUserIP() {
		return userIP;
	}

	public void setUserIP(String userIP) {
		this.userIP = userIP;
	}

	public String getOutMemberId() {
		return outMemberId;
	}

	public String getOutMemberRegistTime() {
		return outMemberRegistTime;
	}

	public String getOutMemberRegistIP() {
		return outMemberRegistIP;
	}

	public String getOutMemberVerifyStatus() {
		return outMemberVerifyStatus;
	}

	public String getOutMemberName() {
		return outMemberName;
	}

	public String getOutMemberMobile() {
		return outMemberMobile;
	}
}
