package com.ss.union.base.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A Handler on the given looper that passes each message to its callback.
 */
public class CallbackHandler extends Handler {
    private final Callback callback;

    /**
     * With a null callback every message is dropped. handleMessage runs on the given looper's
     * thread.
     */
    public CallbackHandler(Looper looper, Callback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public interface Callback {
        void handleMessage(Message msg);
    }
}
