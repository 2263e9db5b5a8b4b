package com.ss.union.sdk.internal.base.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the SDK's activities: sets the content view from getLayoutId(), then calls initView().
 */
public abstract class BaseActivity extends FragmentActivity {

    public abstract int getLayoutId();

    public void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView(), so a subclass can look up its views there.
        setContentView(getLayoutId());
        initView();
    }
}
