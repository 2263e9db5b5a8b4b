/*
 * Stand-in for the Cocos2d-x engine's activity (org.cocos2dx.lib.Cocos2dxActivity), which no
 * registry here serves. It is a plain android.app.Activity; runOnGLThread posts the task through a
 * Handler on the main looper (there is no GL thread here), so it runs when that looper runs, and a
 * Robolectric test runs it by idling the main looper. Logs "runOnGLThread" under the tag
 * "Cocos2dxActivity".
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
    private final Handler glHandler = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable task) {
        Log.i("Cocos2dxActivity", "runOnGLThread");
        glHandler.post(task);
    }
}
