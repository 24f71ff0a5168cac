/*
 * Shows the one card number the order may be paid with, filled only after its layout is set;
 * bindCardNo returns this for chaining.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.content.Context;

/**
 * 唯一卡对话框：只能使用指定的银行卡支付
 */
public final class UniqueCardDialog extends SDPDialog {

	public UniqueCardDialog(Context context) {
		super(context);
	}

	public final UniqueCardDialog bindCardNo(String cardNo) {
		setLayout("sdp_dialog_unique_card");
		textView("cardNoTextView").setText(cardNo);
		return this;
	}
}
