/*
 * Stand-in for the Cocos2d-x JS engine, which is not served: it runs the project's Java side without
 * the game, keeping a GL thread and recording each script handed to the JS engine.
 */
package org.cocos2dx.lib;

import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxHelper {

    private static Handler glHandler;

    public static synchronized void runOnGLThread(Runnable runnable) {
        if (glHandler == null) {
            // This is its own thread, not the engine's GL render thread.
            HandlerThread glThread = new HandlerThread("GLThread");
            glThread.start();
            glHandler = new Handler(glThread.getLooper());
        }
        glHandler.post(runnable);
    }
}
