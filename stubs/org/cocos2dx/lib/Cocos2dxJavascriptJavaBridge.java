/*
 * Stand-in for the Cocos2d-x JS engine, which is not served: it runs the project's Java side without
 * the game, keeping a GL thread and recording each script handed to the JS engine.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Records the script (with the thread it came on) in the log under TAG.
     */
    public static void evalString(String script) {
        Log.i(TAG, "[" + Thread.currentThread().getName() + "] " + script);
    }
}
