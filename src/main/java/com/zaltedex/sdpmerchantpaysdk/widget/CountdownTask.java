/*
 * Timer task that counts an MmsVerifyButton down by one each run and posts a message to its
 * handler so the UI can refresh. It runs only while it is still the button's current task, holding
 * the button's lock.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {

  final MmsVerifyButton button;

  CountdownTask(MmsVerifyButton button) {
    this.button = button;
  }

  @Override
  public final void run() {
    synchronized (button) {
      if (button.countdownTask != this) return;
	  button.remainingSeconds--;
	  button.handler.sendEmptyMessage(0);
      // Restoring totalSeconds marks the countdown as finished for updateButtonState.
      if (button.remainingSeconds == 0) {
          // stop timer
    	  button.remainingSeconds = button.totalSeconds;
    	  button.timer.cancel();
      }
    }
  }
}
