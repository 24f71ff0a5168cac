// Stand-in for the host SDK (com.quicksdk), which is not to be had here: the host's check of the channel's
// token before it tells the game of a login: an empty token fails, any other passes with the user.
package com.quicksdk.net;

import android.app.Activity;
import android.text.TextUtils;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

public class Connect {
    private static final Connect INSTANCE = new Connect();

    public static Connect getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
        if (notifier == null) {
            return;
        }
        if (TextUtils.isEmpty(userInfo.getToken())) {
            notifier.onFailed("token is empty", "");
        } else {
            notifier.onSuccess(userInfo);
        }
    }
}
