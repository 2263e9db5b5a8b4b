package com.sydedex.ads.util;

import android.content.Context;
import android.graphics.Point;

/**
 * Sizes for express ads: measure gives the screen width in pixels, init the screen size in dp.
 */
public class ExpressSizeCalculator {
    private int width;
    private float expressViewWidth;
    private float expressViewHeight;

    /**
     * width stays 0 until this is called.
     */
    public void measure(Context context) {
        width = ScreenUtil.getScreenSize(context).x;
    }

    public int getWidth() {
        return width;
    }

    public void init(Context context) {
        Point size = ScreenUtil.getScreenSize(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Pixels to dp: 1080 px at density 3.0 gives 360 dp.
        expressViewWidth = size.x / density;
        expressViewHeight = size.y / density;
    }

    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public float getExpressViewHeight() {
        return expressViewHeight;
    }
}
