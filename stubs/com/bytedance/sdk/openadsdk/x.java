/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): a splash ad, handed to
 * n.e.a(x). Its view is a solid-colour placeholder that fills its parent. Once its listener is
 * set, it posts, on the main looper, shown (a) then timed out (c: the countdown ended); this
 * plays once per ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class x {
    private final Context context;
    private final a_2 slot;
    private View view;
    private a listener;
    private boolean played;

    x(Context context, a_2 slot) {
        this.context = context;
        this.slot = slot;
    }

    /** The splash view. */
    public View a() {
        if (view == null) {
            view = StandIn.placeholder(context, 0, 0);
        }
        Log.i(StandIn.TAG, "splash " + slot.codeId + ": view " + view);
        return view;
    }

    /** Sets the interaction listener; the first call starts the splash's life cycle. */
    public void a(a listener) {
        Log.i(StandIn.TAG, "splash " + slot.codeId + ": set listener");
        this.listener = listener;
        if (played) {
            return;
        }
        played = true;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                a current = x.this.listener;
                if (current != null) {
                    current.a();
                    current.c();
                }
            }
        });
    }

    public interface a {
        /** Shown. */
        void a();

        /** Skipped. */
        void b();

        /** Timed out: the countdown ended. */
        void c();
    }
}
