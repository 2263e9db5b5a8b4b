/*
 * Stand-in for the support library's fragment activity (android.support.v4.app.f), which no
 * registry here serves. It is a framework Activity whose f() gives the activity's framework
 * FragmentManager, wrapped as the support library's manager (FragmentManagerWrapper).
 */
package android.support.v4.app;

import android.app.Activity;

public class f extends Activity {
    private FragmentManagerWrapper fragments;

    public FragmentManagerWrapper f() {
        if (fragments == null) {
            fragments = new FragmentManagerWrapper(getFragmentManager());
        }
        return fragments;
    }
}
