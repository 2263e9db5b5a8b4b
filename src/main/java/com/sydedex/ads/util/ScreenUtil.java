/*
 * Measures the screen in pixels: getScreenSize takes the full physical size where the API allows
 * it. It then takes the navigation bar height off the height, but only on tall screens that show a
 * navigation bar. hasNavigationBar, getNavigationBarHeight and isLongScreen are the three checks
 * it combines; isLongScreen caches its answer in two static flags for the life of the process.
 */
package com.sydedex.ads.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

public class ScreenUtil {
    /**
     * 获取屏幕的宽和高(px)
     */
    public static Point getScreenSize(Context context) {
        // Below API 17 this is the app area, which excludes system bars. A copy, so the real
        // size read below does not overwrite the metrics that the app's resources share.
        DisplayMetrics dm = new DisplayMetrics();
        dm.setTo(context.getResources().getDisplayMetrics());
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //新版本的api可以有效的获取屏幕的宽和高(包括状态栏和底部的虚拟导航栏)
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            // Without the service, the app-area size from the resources is kept.
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                display.getRealMetrics(dm);
            }
        }

        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // The context must be an Activity, or the cast throws. Example: a 1080 x 2340 screen is
        // long (2340 / 1080 ≈ 2.17), so with a 126 px bar shown the returned height is 2214.
        if (hasNavigationBar((Activity)context) && isLongScreen(context)) {
            height -= getNavigationBarHeight(context);
        }

        Log.i("dev", "Screen Width = " +width+ " Height = " +height+" densityDpi = "+dm.densityDpi);
        return new Point(width, height);
    }

    /**
     * Detects a shown navigation bar by looking among the decor view's direct children for one
     * whose resource entry name is navigationBarBackground.
     */
    public static boolean hasNavigationBar(Activity activity) {
        boolean hasNavigationBar = false;
        ViewGroup decorView = (ViewGroup)activity.getWindow().getDecorView();
        if(null != decorView){
            for(int i = 0; i < decorView.getChildCount(); i++){
                // Views without an id are skipped, since looking up the name of NO_ID would throw
                // Resources.NotFoundException.
                if(decorView.getChildAt(i).getId() != View.NO_ID &&
                        "navigationBarBackground".equals(activity.getResources().getResourceEntryName(decorView.getChildAt(i).getId()))){
                    return true;
                }
            }
        }
        return hasNavigationBar;
    }

    /**
     * Reads the system dimension navigation_bar_height, which gives the bar's configured size
     * whether or not a bar is showing; returns 0 when the context is null or the resource does not
     * exist.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int result = 0;

        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Set by the first isLongScreen call; after that the cached longScreen is returned for
     * whatever context is passed.
     */
    private static volatile boolean checked;
    private static volatile boolean longScreen;

    public static boolean isLongScreen(Context context) {
        if (checked) {
            return longScreen;
        }

        // Marked as checked before measuring, so below API 21 or without a window manager the
        // cached answer stays false.
        checked = true;
        longScreen = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);

            float width, height;
            // Orders the sides so the ratio is the long side over the short side in either
            // orientation.
            if (point.x < point.y) {
                width = point.x;
                height = point.y;
            } else {
                width = point.y;
                height = point.x;
            }

            // Example: 1080 x 2160 gives 2.0 and counts as long; 1080 x 1920 gives about 1.78 and
            // does not.
            if (height / width >= 1.97f) {
                longScreen = true;
            }
        }

        return longScreen;
    }
}
