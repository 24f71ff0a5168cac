/*
 * Timer task that counts a SuccessDialog down by one each run, posts a message to its handler, and
 * at zero restores the full count and cancels the timer.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import java.util.TimerTask;

final class SuccessCountdownTask extends TimerTask {

  final SuccessDialog dialog;

  SuccessCountdownTask(SuccessDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void run() {
	  dialog.remainingSeconds--;
	  dialog.handler.sendEmptyMessage(0);
      if (dialog.remainingSeconds == 0) {
          // stop timer
    	  dialog.remainingSeconds = dialog.totalSeconds;
    	  dialog.timer.cancel();
      }
  }
}
