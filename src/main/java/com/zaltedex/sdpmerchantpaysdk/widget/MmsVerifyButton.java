/*
 * Verification-code button that, after startCountdown, disables itself and shows the seconds left,
 * returning to its idle label after 60 seconds or on reset. A Timer runs CountdownTask off the
 * main thread and shares state through package-private fields. CountdownTask and reset both lock
 * on the button.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 获取验证码按钮样式
  */
public class MmsVerifyButton extends Button {
	
	Timer timer;
	Handler handler;
	final int totalSeconds = 60;
	int remainingSeconds = totalSeconds;
	TimerTask countdownTask;
	
	public MmsVerifyButton(Context context) {
		this(context, null);
	}

	public MmsVerifyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		handler = new ButtonHandler(this);
	}

	/**
	 * 根据剩余秒数刷新按钮状态
	 */
	void updateButtonState() {
		// totalSeconds is the idle value; CountdownTask restores it after the last tick.
		if (remainingSeconds == totalSeconds) {
			setClickable(true);
			setEnabled(true);
			setText("发送验证码");
		} else {
			setClickable(false);
			setEnabled(false);
			setText(remainingSeconds + "(s)");
		}
	}

	/**
	 * 开启计时器开始倒计时
	 */
	public final void startCountdown() {
		// Replacing countdownTask makes any still-scheduled older task return early, because
		// CountdownTask checks that it is the current task.
		timer = new Timer();
		if (countdownTask != null) {
		    countdownTask.cancel();
		  }
		countdownTask = new CountdownTask(this);
		// The first tick runs immediately, so 59 shows at once; with a 1000 ms period the 60th
		// tick reaches zero.
		timer.schedule(countdownTask, 0, 1000);
	}

	/**
	 * 恢复初始状态
	 */
	public final synchronized void reset() {
		// Does nothing until startCountdown has created a timer at least once.
		if (timer != null) {
			setSelected(false);
			setClickable(true);
			setEnabled(true);
			setText("发送验证码");
			remainingSeconds = totalSeconds;
			if (timer != null)
				timer.cancel();
			
			if (countdownTask != null) {
			    countdownTask.cancel();
		    }
			// A tick already running sees this and leaves the reset state alone.
			countdownTask = null;
		}
	}
}
