package com.ss.union.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    /**
     * Shows a short toast; nothing is shown without a context or a text.
     */
    public static void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Toast.makeText needs a Looper on the calling thread, such as the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
