/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): an express (native express or
 * banner) ad. Rendering (a()) posts, on the main looper, render success with a solid-colour
 * placeholder view of the slot's express size (dp), or render failure ERROR_RENDER when that size
 * is not positive. The view reports shown each time it is attached to a window and clicked when
 * clicked; both are posted too.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class z {
    /** The type passed with shown/clicked: the kind of request that loaded the ad. */
    static final int TYPE_EXPRESS = 1;
    static final int TYPE_BANNER = 2;
    public static final int ERROR_RENDER = 500;

    private final Context context;
    private final a_2 slot;
    private final int type;
    private a listener;
    private View view;

    z(Context context, a_2 slot, int type) {
        this.context = context;
        this.slot = slot;
        this.type = type;
    }

    public void a(a listener) {
        Log.i(StandIn.TAG, "express " + slot.codeId + ": set listener");
        this.listener = listener;
    }

    /** Carousel interval in ms; a single ad does not rotate, so it is only logged. */
    public void a(int intervalMillis) {
        Log.i(StandIn.TAG, "express " + slot.codeId + ": slide interval " + intervalMillis);
    }

    /** Renders the ad into its placeholder view. */
    public void a() {
        Log.i(StandIn.TAG, "express " + slot.codeId + ": render " + slot.expressWidth + "x" + slot.expressHeight + " dp");
        if (slot.expressWidth <= 0 || slot.expressHeight <= 0) {
            final String message = "express size " + slot.expressWidth + "x" + slot.expressHeight + " is not positive";
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a(null, message, ERROR_RENDER);
                    }
                }
            });
            return;
        }
        if (view == null) {
            float density = context.getResources().getDisplayMetrics().density;
            view = StandIn.placeholder(context, Math.round(slot.expressWidth * density), Math.round(slot.expressHeight * density));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(final View v) {
                    Log.i(StandIn.TAG, "express " + slot.codeId + ": shown");
                    StandIn.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.b(v, type);
                            }
                        }
                    });
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    Log.i(StandIn.TAG, "express " + slot.codeId + ": clicked");
                    StandIn.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.a(v, type);
                            }
                        }
                    });
                }
            });
        }
        final View rendered = view;
        StandIn.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(rendered, slot.expressWidth, slot.expressHeight);
                }
            }
        });
    }

    public interface a {
        /** Clicked. */
        void a(View view, int type);

        /** Render failed. */
        void a(View view, String message, int code);

        /** Rendered; width and height in dp. */
        void a(View view, float width, float height);

        /** Shown. */
        void b(View view, int type);
    }
}
