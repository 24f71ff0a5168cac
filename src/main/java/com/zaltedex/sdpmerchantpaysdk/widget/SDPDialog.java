/*
 * Base class for the SDK's themed dialogs: resources are found by name at runtime, so subclasses
 * need no generated R ids.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 支付对话框基类：主题、布局和控件均按名称查找
 */
abstract class SDPDialog extends Dialog {

	SDPDialog(Context context) {
		super(context, resId(context, "SDPLoadingDialogTheme", "style"));
	}

	/**
	 * getIdentifier returns 0 when no resource has that name and type.
	 */
	static int resId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	final void setLayout(String name) {
		setContentView(resId(getContext(), name, "layout"));
	}

	final TextView textView(String idName) {
		// Only valid after setLayout; the view found is returned as a TextView.
		return findViewById(resId(getContext(), idName, "id"));
	}
}
