/*
 * Builds a two-button prompt whose setters chain by returning this.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * 提示对话框：标题、内容和两个按钮，按下按钮即关闭并回调
 */
public final class TipDialog extends SDPDialog {

	public interface TipDailogBtnListener {
		void onClick();
	}

	public TipDialog(Context context) {
		super(context);
		// Set in the constructor, so the setters can look up views straight away.
		setLayout("sdp_dialog_tip");
	}

	public final TipDialog setTitleText(String title) {
		textView("titleTextView").setText(title);
		return this;
	}

	public final TipDialog setMessageText(String message) {
		textView("messageTextView").setText(message);
		return this;
	}

	public final TipDialog setNegativeButton(String text, TipDailogBtnListener listener) {
		return setButton("negativeButton", text, listener);
	}

	public final TipDialog setPositiveButton(String text, TipDailogBtnListener listener) {
		return setButton("positiveButton", text, listener);
	}

	private TipDialog setButton(String idName, String text, final TipDailogBtnListener listener) {
		TextView button = textView(idName);
		button.setText(text);
		// Dismisses before calling the listener, so a listener that opens another dialog does so
		// after this one is gone; a null listener fails only when the button is pressed.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.onClick();
			}
		});
		return this;
	}
}
