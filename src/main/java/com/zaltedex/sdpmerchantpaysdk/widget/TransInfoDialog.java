/*
 * Shows product name, amount and merchant order number; showTransInfo is package-private so
 * AgreementDialog can fill the same ids in its own layout.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.content.Context;

import com.zaltedex.sdpmerchantpaysdk.vo.SDPTransInfo;

import java.util.Locale;

/**
 * 交易信息对话框：商品名称、金额和商户订单号
 */
public class TransInfoDialog extends SDPDialog {

	public TransInfoDialog(Context context) {
		super(context);
	}

	public final TransInfoDialog bindTransInfo(SDPTransInfo transInfo) {
		setLayout("sdp_dialog_trans_info");
		showTransInfo(transInfo);
		return this;
	}

	final void showTransInfo(SDPTransInfo transInfo) {
		textView("productNameTextView").setText(transInfo.productName);
		// Locale.US keeps a dot as the decimal separator, and 12.5 becomes "12.50".
		textView("amountTextView").setText(String.format(Locale.US, "%.2f", transInfo.amount));
		textView("merchantOrderNoTextView").setText(transInfo.merchantOrderNo);
	}
}
