/*
 * Gathers the fields of a pre-check request through setters; the class has no logic of its own.
 */
package com.zaltedex.sdpmerchantpaysdk.vo;

/**
 * 预下单请求参数
 */
public class SDPPayPreCheckReqParams {
	private String merchantNo;//	商户号
	private String charset;//	字符编码
	private String requestTime;//	请求时间
	private String exts;//	扩展字段
	private String outMemberId;
	/**
	 * Spelled userIp, unlike OrderInfo's userIP, so the two names must not be mixed when copying
	 * values across.
	 */
	private String userIp;//用户ip
	/**
	 * Stored as JSON text rather than a JSONObject, so the caller serializes it before setting it.
	 */
	private String riskExtItems;//风控扩展信息(JSON)

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public void setRequestTime(String requestTime) {
		this.requestTime = requestTime;
	}

	public void setExts(String exts) {
		this.exts = exts;
	}

	public void setOutMemberId(String outMemberId) {
		this.outMemberId = outMemberId;
	}

	public void setUserIp(String userIp) {
		this.userIp = userIp;
	}

	public void setRiskExtItems(String riskExtItems) {
		this.riskExtItems = riskExtItems;
	}
}
