/*
 * Finishes an activity at most once, then either relaunches the app when it was the task root or
 * plays a slide-back animation.
 */
package com.ss.union.login.sdk.util;

import android.app.Activity;
import android.content.Intent;

import com.ss.union.core.utils.IntentUtils;
import com.ss.union.core.utils.ResourceHelper;

public final class ActivityUtils {
    public static void finishWithTransition(Activity activity, boolean needAnim, boolean launchAfterFinish) {
        if (activity != null && !activity.isFinishing()) {
            Intent launchIntent = null;
            if (launchAfterFinish && activity.isTaskRoot()) {
                // The launch intent is fetched before finish so the task is not left empty;
                // starting it returns without the animation.
                launchIntent = IntentUtils.getLaunchIntent(activity, activity.getPackageName());
            }

            activity.finish();
            if (launchIntent != null) {
                activity.startActivity(launchIntent);
                return;
            }

            if (needAnim) {
                activity.overridePendingTransition(ResourceHelper.getInstance().getResId("anim", "slide_in_left"), ResourceHelper.getInstance().getResId("anim", "slide_out_right"));
            }
        }
    }
}
