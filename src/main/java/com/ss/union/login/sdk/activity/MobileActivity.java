/*
 * Hosts SDK screens in one fragment container. At start-up the intent's flow type decides whether
 * to show the projection fragment or close at once with RESULT_OK. Fragments go through
 * showFragment, which adds the first one plainly and later ones with slide animations. Back
 * presses go to ActivityHelper first, then close the activity with a transition when the back
 * stack is empty.
 */
package com.ss.union.login.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.ss.union.core.utils.ActivityHelper;
import com.ss.union.core.utils.ResourceHelper;
import com.ss.union.login.sdk.util.ActivityUtils;
import com.ss.union.sdk.internal.base.ui.BaseActivity;
import com.ss.union.sdk.videoshare.fragment.ProjectionFragment;

public class MobileActivity extends BaseActivity {
    public static final String TAG = "MobileActivity";

    // Flow type 16 shows the projection screen; any other flow closes the activity
    private void handleFlowType(int type) {
        if (type != 16) {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        } else {
            this.pushFragment(new ProjectionFragment());
        }
    }

    /**
     * With no fragment in the container the new one is added without animation; with needBack and
     * a non-empty back stack the top entry is popped and the given fragment is not shown.
     */
    public void showFragment(Fragment fragment, boolean needBack) {
        if (getSupportFragmentManager().findFragmentById(ResourceHelper.getInstance().getResId("id", "fragment_container")) == null) {
            getSupportFragmentManager().beginTransaction().add(ResourceHelper.getInstance().getResId("id", "fragment_container"), fragment, fragment.getClass().getSimpleName()).commit();
        } else if (needBack && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            popFragment();
        } else {
            // These transactions are not added to the back stack, so they do not raise the back
            // stack count that showFragment and onBackPressed check.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    ResourceHelper.getInstance().getResId("anim", "slide_in_right"),
                    ResourceHelper.getInstance().getResId("anim", "slide_out_left"),
                    ResourceHelper.getInstance().getResId("anim", "slide_in_left"),
                    ResourceHelper.getInstance().getResId("anim", "slide_out_right"));
            transaction.add(ResourceHelper.getInstance().getResId("id", "fragment_container"), fragment, fragment.getClass().getSimpleName());
            transaction.commit();
        }
    }

    public void pushFragment(Fragment fragment) {
        showFragment(fragment, false);
    }


    @Override
    public void initView() {
        super.initView();
        Log.e(TAG, "init: 执行初始化");

        Window window = this.getWindow();
        // ADJUST_RESIZE shrinks the layout when the keyboard opens so input fields stay visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A missing flow_type reads as 2, which is not 16, so the activity finishes right away.
        int type = getIntent().getIntExtra("flow_type", 2);

        boolean transparent = getIntent().getBooleanExtra("bg_transparent", false);
        if (transparent) {
            getWindow().setBackgroundDrawableResource(ResourceHelper.getInstance().getResId("color", "transparent"));
        }

        this.handleFlowType(type);
    }

    @Override
    public int getLayoutId() {
        return ResourceHelper.getInstance().getResId("layout", "mobile_activity");
    }

    public void popFragment() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!ActivityHelper.consumeBackPress(this)) {
            // With nothing to pop, the result is set before finishing, and the app is relaunched
            // if this is the task root.
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {

                this.setResult(Activity.RESULT_OK);
                ActivityUtils.finishWithTransition(this, true, true);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "MobileActivity onDestroy: ");
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent: ");
    }
}
