/*
 * Base application whose exit kills the current process by its own pid.
 */
package com.cyvozo.lib.basic;

import android.app.Application;

public class BaseApplication extends Application {
    public void exit() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
