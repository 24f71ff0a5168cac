// Stand-in for the host SDK (com.quicksdk), which is not to be had here: tells the game the result of an account
// switch, with the same answers as login.
package com.quicksdk.notifier;

public interface SwitchAccountNotifier extends LoginNotifier {
}
