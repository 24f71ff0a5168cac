// Stand-in for the channel SDK (com.yyjia.sdk), a sign-in service that is not to be had here: the results of
// the login window and of logout.
package com.yyjia.sdk.listener;

import android.app.Activity;
import android.content.Context;

public interface SDKLoginListener {
    void loginSuccess(Activity act, String uid, String userName, String token);

    void loginFail(Context ctx, String description);

    void loginCancel(Context ctx, String description);

    void createFloatWindow();

    void logOut(Context ctx, String description);

    void logOutConfirmCallback(Context ctx, String description, boolean isConfirm);
}
