/*
 * Forwards every message it receives to MmsVerifyButton.updateButtonState on the looper the
 * handler was created on; the message content is ignored.
 */
package com.zaltedex.sdpmerchantpaysdk.widget;

import android.os.Handler;
import android.os.Message;

final class ButtonHandler extends Handler {

  final MmsVerifyButton button;

  ButtonHandler(MmsVerifyButton button) {
    this.button = button;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Each countdown tick refreshes the button's text and state.
    button.updateButtonState();
  }
}
