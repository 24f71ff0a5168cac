// Stand-in for the host SDK (com.quicksdk), which is not to be had here: tells the game the result of exit.
package com.quicksdk.notifier;

public interface ExitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
