/*
 * Success dialog that closes itself after a short countdown. createDialog builds the themed,
 * centred instance and stores it in the static currentDialog. show starts a Timer running
 * SuccessCountdownTask. SuccessDialogHandler dismisses currentDialog and finishes the host
 * activity once the count is back at totalSeconds.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import java.util.Timer;
import java.util.TimerTask;

public final class SuccessDialog extends Dialog {
	
	Context context;
	
	static SuccessDialog currentDialog = null;
	TimerTask countdownTask;
	final int totalSeconds = 2;
	Timer timer;
	int remainingSeconds = totalSeconds;
	Handler handler;

	public SuccessDialog(Context context) {
		super(context);
		handler = new SuccessDialogHandler(this);
		this.context = context;
	}


	private SuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        handler = new SuccessDialogHandler(this);
        this.context = context;
    }
	
	public final SuccessDialog createDialog() {
		Resources resources = context.getResources();
		int resId = resources.getIdentifier("SDPLoadingDialogTheme", "style", context.getPackageName());
		// Returns a new instance instead of configuring this one, so show must be called on the
		// returned dialog; each call replaces currentDialog.
		currentDialog = new SuccessDialog(context, resId);
		resId = resources.getIdentifier("sdp_dialog_succ", "layout", context.getPackageName());
		currentDialog.setContentView(resId);
		LayoutParams wlp = currentDialog.getWindow().getAttributes();
		wlp.gravity = Gravity.CENTER;
		return  currentDialog;
	}
	
	@Override
	public final void show() {
		super.show();
		timer = new Timer();
		if (countdownTask != null) {
			countdownTask.cancel();
		  } 
		countdownTask = new SuccessCountdownTask(this);
		// Runs at 0 ms and 1000 ms: the first tick takes the count from 2 to 1 and the second from
		// 1 to 0, ending the countdown.
		timer.schedule(countdownTask, 0, 1000);
	}

}
