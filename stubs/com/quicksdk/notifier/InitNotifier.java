// Stand-in for the host SDK (com.quicksdk), which is not to be had here: tells the game the result of init.
package com.quicksdk.notifier;

public interface InitNotifier {
    void onSuccess();

    void onFailed(String message, String trace);
}
