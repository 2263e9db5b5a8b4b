package com.ss.union.base.util;

/**
 * Only holds the Callback contract and cannot be instantiated.
 */
public final class FragmentHelper {
    private FragmentHelper() {
    }

    public interface Callback {
        /**
         * Whether the host activity is to close once this fragment is detached.
         */
        boolean shouldCloseOnDetach();
    }
}
