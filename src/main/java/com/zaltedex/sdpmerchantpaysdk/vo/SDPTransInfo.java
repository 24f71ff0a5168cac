/*
 * Holds the server's description of a transaction: order facts, a result code and message, and
 * session values, all in public fields that the setters also fill.
 */
package com.zaltedex.sdpmerchantpaysdk.vo;

/**
 * 交易信息
 */
public class SDPTransInfo {
	/**
	 * A double, unlike the text amount of OrderInfo; TransInfoDialog prints it with two decimals,
	 * so 8 shows as "8.00" and 12.5 as "12.50".
	 */
	public double amount;
	public String merchantNo;
	public String merchantOrderNo;
	public String orderCreateTime;
	public String productName;
	public String returnCode;
	public String returnDetailCode;
	public String returnMessage;
	public String sessionId;
	public String sessionToken;
	public String sftOrderNo;

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setMerchantNo(String merchantNo) {
		this.merchantNo = merchantNo;
	}

	public void setMerchantOrderNo(String merchantOrderNo) {
		this.merchantOrderNo = merchantOrderNo;
	}

	public void setOrderCreateTime(String orderCreateTime) {
		this.orderCreateTime = orderCreateTime;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setReturnCode(String returnCode) {
		this.returnCode = returnCode;
	}

	public void setReturnDetailCode(String returnDetailCode) {
		this.returnDetailCode = returnDetailCode;
	}

	public void setReturnMessage(String returnMessage) {
		this.returnMessage = returnMessage;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setSessionToken(String sessionToken) {
		this.sessionToken = sessionToken;
	}

	public void setSftOrderNo(String sftOrderNo) {
		this.sftOrderNo = sftOrderNo;
	}
}
