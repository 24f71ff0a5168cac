package com.zaltedex.sdpmerchantpaysdk.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.zaltedex.sdpmerchantpaysdk.ui.SDPMainActivity;

final class SuccessDialogHandler extends Handler {

  final SuccessDialog dialog;

  SuccessDialogHandler(SuccessDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Seeing totalSeconds again means the countdown has ended, and earlier ticks are ignored. The context
    // must be an SDPMainActivity, which gets RESULT_OK and is finished.
    if(dialog.remainingSeconds == dialog.totalSeconds){
      SuccessDialog.currentDialog.dismiss();
      //销毁定时器
      if(dialog.timer != null){
        //定时器任务取消
        if (dialog.timer != null)
          dialog.timer.cancel();
        //计时器任务取消
        if (dialog.countdownTask != null) {
          dialog.countdownTask.cancel();
        }
      }
      //将返回值设置为成功并关闭页面
      ((SDPMainActivity)dialog.context).setResult(Activity.RESULT_OK);
      ((SDPMainActivity)dialog.context).finish();
    }
  }
}
