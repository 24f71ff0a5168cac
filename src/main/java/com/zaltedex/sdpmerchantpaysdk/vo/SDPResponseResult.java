/*
 * Wraps a server answer as msg plus resultJsonData, typed Object; the tests put raw JSON text
 * there for the order task to parse.
 */
package com.zaltedex.sdpmerchantpaysdk.vo;

/**
 * 请求返回结果
 */
public class SDPResponseResult {
	public String msg;
	public Object resultJsonData;

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getResultJsonData() {
		return resultJsonData;
	}

	public void setResultJsonData(Object resultJsonData) {
		this.resultJsonData = resultJsonData;
	}
}
