/*
 * Stand-in for the support library's fragment (android.support.v4.app.e), which no registry here
 * serves. It hands on to the framework's android.app.Fragment: a(String[], int) requests
 * permissions, a(Intent, int) starts an activity for a result, g() is the host activity.
 * The support library takes view (tween) animations for its transactions, the framework takes
 * animators; onCreateAnimator plays such a tween animation on the fragment's view and hands the
 * framework a plain animator of the same length.
 */
package android.support.v4.app;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.Arrays;

public class e extends Fragment {
    private static final String TAG = "SupportFragment";

    public void a(String[] permissions, int requestCode) {
        Log.d(TAG, "requestPermissions " + Arrays.toString(permissions) + " code=" + requestCode);
        requestPermissions(permissions, requestCode);
    }

    public void a(Intent intent, int requestCode) {
        Log.d(TAG, "startActivityForResult " + intent + " code=" + requestCode);
        startActivityForResult(intent, requestCode);
    }

    public Activity g() {
        return getActivity();
    }

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        View view = getView();
        if (nextAnim == 0 || view == null || !"anim".equals(getResources().getResourceTypeName(nextAnim))) {
            return super.onCreateAnimator(transit, enter, nextAnim);
        }
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        Log.d(TAG, "animate " + getResources().getResourceEntryName(nextAnim) + " enter=" + enter);
        view.startAnimation(animation);
        return ValueAnimator.ofFloat(0f, 1f).setDuration(animation.getDuration());
    }
}
