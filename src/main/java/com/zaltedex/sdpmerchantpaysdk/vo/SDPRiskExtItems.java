/*
 * Holds the outMember risk fields and renders them as a JSONObject, leaving out any field without
 * text by reusing OrderInfo.putIfHasText.
 */
package com.zaltedex.sdpmerchantpaysdk.vo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 风控扩展信息
 */
public class SDPRiskExtItems {
	/**
	 * Key names match the OrderInfo fields of the same names, so values copied across keep their
	 * keys.
	 */
	private String outMemberId;
	private String outMemberRegistTime;
	private String outMemberRegistIP;
	private String outMemberVerifyStatus;
	private String outMemberName;
	private String outMemberMobile;

	/**
	 * 获取JSONObject格式的风控扩展信息，空字段不提交
	 * @return
	 */
	public JSONObject getRiskExtItemsJson() {
		// With outMemberId "u", outMemberMobile "" and the rest unset, the result is
		// {"outMemberId":"u"}; with nothing set it is an empty object, never null.
		Map<String, String> result = new HashMap<String, String>();
		OrderInfo.putIfHasText(result, "outMemberId", outMemberId);
		OrderInfo.putIfHasText(result, "outMemberRegistTime", outMemberRegistTime);
		OrderInfo.putIfHasText(result, "outMemberRegistIP", outMemberRegistIP);
		OrderInfo.putIfHasText(result, "outMemberVerifyStatus", outMemberVerifyStatus);
		OrderInfo.putIfHasText(result, "outMemberName", outMemberName);
		OrderInfo.putIfHasText(result, "outMemberMobile", outMemberMobile);
		return new JSONObject(result);
	}

	public void setOutMemberId(String outMemberId) {
		this.outMemberId = outMemberId;
	}

	public void setOutMemberRegistTime(String outMemberRegistTime) {
		this.outMemberRegistTime = outMemberRegistTime;
	}

	public void setOutMemberRegistIP(String outMemberRegistIP) {
		this.outMemberRegistIP = outMemberRegistIP;
	}

	public void setOutMemberVerifyStatus(String outMemberVerifyStatus) {
		this.outMemberVerifyStatus = outMemberVerifyStatus;
	}

	public void setOutMemberName(String outMemberName) {
		this.outMemberName = outMemberName;
	}

	public void setOutMemberMobile(String outMemberMobile) {
		this.outMemberMobile = outMemberMobile;
	}
}
