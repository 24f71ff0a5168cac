// Stand-in for the channel SDK (com.yyjia.sdk), a sign-in service that is not to be had here: the init
// result.
package com.yyjia.sdk.listener;

import android.content.Context;

public interface SDKInitListener {
    void initSuccess(Context ctx, String description);

    void initFail(Context ctx, String description);
}
