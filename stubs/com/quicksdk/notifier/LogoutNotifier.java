// Stand-in for the host SDK (com.quicksdk), which is not to be had here: tells the game the result of logout.
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
