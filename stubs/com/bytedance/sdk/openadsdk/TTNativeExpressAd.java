/*
 * Stand-in for the ByteDance ad SDK (com.bytedance.sdk.openadsdk): an express (native express or
 * banner) ad. Rendering (render()) posts, on the main looper, onRenderSuccess with a solid-colour
 * placeholder view of the slot's express size (dp), or onRenderFail with ERROR_RENDER when that
 * size is not positive. The view reports onAdShow each time it is attached to a window and
 * onAdClicked when clicked; both are posted too.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class TTNativeExpressAd {
    /** The type passed with onAdShow/onAdClicked: the kind of request that loaded the ad. */
    static final int TYPE_EXPRESS = 1;
    static final int TYPE_BANNER = 2;
    public static final int ERROR_RENDER = 500;

    private final Context context;
    private final AdSlot slot;
    private final int type;
    private ExpressAdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Context context, AdSlot slot, int type) {
        this.context = context;
        this.slot = slot;
        this.type = type;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        Log.i(StandIn.TAG, "express " + slot.codeId + ": set listener");
        this.listener = listener;
    }

    /** Carousel interval in ms; a single ad does not rotate, so it is only logged. */
    public void setSlideIntervalTime(int intervalMillis) {
        Log.i(StandIn.TAG, "express " + slot.codeId + ": slide interval " + intervalMillis);
    }

    /** Renders the ad into its placeholder view. */
    public void render() {
        Log.i(StandIn.TAG, "express " + slot.codeId + ": render " + slot.expressWidth + "x" + slot.expressHeight + " dp");
        if (slot.expressWidth <= 0 || slot.expressHeight <= 0) {
            final String message = "express size " + slot.expressWidth + "x" + slot.expressHeight + " is not positive";
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRenderFail(null, message, ERROR_RENDER);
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
                                listener.onAdShow(v, type);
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
                                listener.onAdClicked(v, type);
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
                    listener.onRenderSuccess(rendered, slot.expressWidth, slot.expressHeight);
                }
            }
        });
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onRenderFail(View view, String message, int code);

        /** Width and height in dp. */
        void onRenderSuccess(View view, float width, float height);

        void onAdShow(View view, int type);
    }
}
