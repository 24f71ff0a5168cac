/*
 * Wraps a Dialog rather than extending one, with its theme and layout looked up by name through
 * SDPDialog.resId.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 加载中对话框
 */
public final class LoadingDialog {
	private final Context context;
	private Dialog dialog;

	public LoadingDialog(Context context) {
		this.context = context;
	}

	/**
	 * Must run before show or dismiss, which use the dialog it creates; calling it again replaces
	 * the previous dialog.
	 */
	public final LoadingDialog create() {
		dialog = new Dialog(context, SDPDialog.resId(context, "SDPLoadingDialogTheme", "style"));
		dialog.setContentView(SDPDialog.resId(context, "sdp_dialog_loading", "layout"));
		return this;
	}

	public final void show() {
		dialog.show();
	}

	public final void dismiss() {
		dialog.dismiss();
	}
}
