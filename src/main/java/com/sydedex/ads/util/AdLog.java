/*
 * Writes log lines under one tag at five levels, each dropped unless enabled is set.
 */
package com.sydedex.ads.util;

import android.util.Log;

public class AdLog {
    /**
     * False until set, so all five methods print nothing by default.
     */
    public static boolean enabled;
    public static void verbose(String msg){
        if(enabled) {
            Log.v("adkit_sdk", msg);
        }
    }

    public static void debug(String msg){
        if(enabled) {
            Log.d("adkit_sdk", msg);
        }
    }

    public static void info(String msg){
        if(enabled) {
            Log.i("adkit_sdk", msg);
        }
    }

    public static void warn(String msg){
        if(enabled) {
            Log.w("adkit_sdk", msg);
        }
    }

    public static void error(String msg){
        if(enabled) {
            Log.e("adkit_sdk", msg);
        }
    }
}
