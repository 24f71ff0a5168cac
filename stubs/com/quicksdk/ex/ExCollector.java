// Stand-in for the host SDK (com.quicksdk), which is not to be had here: the error report, which here only logs.
package com.quicksdk.ex;

import android.util.Log;

public class ExCollector {
    public static void reportError(Throwable error, ExNode node) {
        Log.e("ExCollector", node + ": " + error);
    }
}
