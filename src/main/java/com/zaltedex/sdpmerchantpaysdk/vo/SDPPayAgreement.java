/*
 * Holds one bound bank card as sent by the server, with public fields and bean-style setters so
 * either can fill it. The tests show the first card whose mainTain is false is the one offered,
 * and its bankName plus bankCardNoMark is shown as "Bank B **** 1234".
 */
package com.zaltedex.sdpmerchantpaysdk.vo;

/**
 * 支付协议（已绑定的银行卡）
 */
public class SDPPayAgreement {
	public String agreementNo;
	public String bankCardNoMark;//卡号掩码
	public String bankCardType;
	public String bankCode;
	public String bankName;
	public boolean mainTain;//银行维护中
	public String outMemberId;
	public String signTime;

	public boolean isMainTain() {
		return mainTain;
	}

	public void setAgreementNo(String agreementNo) {
		this.agreementNo = agreementNo;
	}

	public void setBankCardNoMark(String bankCardNoMark) {
		this.bankCardNoMark = bankCardNoMark;
	}

	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setMainTain(boolean mainTain) {
		this.mainTain = mainTain;
	}

	public void setOutMemberId(String outMemberId) {
		this.outMemberId = outMemberId;
	}

	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}
}
