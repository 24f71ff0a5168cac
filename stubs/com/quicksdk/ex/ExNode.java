// Stand-in for the host SDK (com.quicksdk), which is not to be had here: where in the adapter an error was
// caught.
package com.quicksdk.ex;

public enum ExNode {
    INIT, LOGIN, LOGOUT, EXIT
}
