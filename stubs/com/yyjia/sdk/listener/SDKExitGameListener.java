// Stand-in for the channel SDK (com.yyjia.sdk), a sign-in service that is not to be had here: the player's
// confirmation in the exit dialog.
package com.yyjia.sdk.listener;

import android.app.Activity;

public interface SDKExitGameListener {
    void onExitGame(Activity act);
}
