/*
 * A plain Dialog with the default theme, unlike the SDPDialog subclasses.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 确认支付对话框
 */
public class ConfirmDialog extends Dialog {

	public ConfirmDialog(Context context) {
		super(context);
	}
}
