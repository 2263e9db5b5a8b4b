/*
 * Stand-in for the Cocos2d-x engine's script bridge (org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge),
 * which no registry here serves. There is no script engine here: evalString logs the script it is
 * given as "evalString <script>" under the tag "Cocos2dxJavascriptJavaBridge". The project's callers
 * use no result, so it returns none.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", "evalString " + script);
    }
}
