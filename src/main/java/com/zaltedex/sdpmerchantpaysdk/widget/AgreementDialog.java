/*
 * Shows an order together with one bound card.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.content.Context;

import com.zaltedex.sdpmerchantpaysdk.vo.SDPPayAgreement;
import com.zaltedex.sdpmerchantpaysdk.vo.SDPTransInfo;

/**
 * 协议支付对话框：交易信息和已绑定的银行卡
 */
public final class AgreementDialog extends TransInfoDialog {

	public AgreementDialog(Context context) {
		super(context);
	}

	public final AgreementDialog bindAgreement(SDPTransInfo transInfo, SDPPayAgreement agreement) {
		// The layout must be set first because showTransInfo and textView look views up by id in
		// it; bankTextView then reads like "Bank B **** 1234".
		setLayout("sdp_dialog_agreement");
		showTransInfo(transInfo);
		textView("bankTextView").setText(agreement.bankName + " " + agreement.bankCardNoMark);
		return this;
	}
}
