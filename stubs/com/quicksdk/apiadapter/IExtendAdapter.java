// Stand-in for the host SDK (com.quicksdk), which is not to be had here: the extend calls it makes on a channel adapter.
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface IExtendAdapter {
    String callFunction(Activity activity, int function);

    boolean isFunctionSupported(int function);
}
