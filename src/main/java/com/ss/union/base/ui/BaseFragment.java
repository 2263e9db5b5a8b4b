package com.ss.union.base.ui;

import android.support.v4.app.Fragment;

/**
 * Base of the SDK's fragments, a support fragment.
 */
public class BaseFragment extends Fragment {
}
