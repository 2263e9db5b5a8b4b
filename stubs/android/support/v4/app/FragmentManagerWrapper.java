/*
 * Stand-in for the support library's fragment manager, the type that android.support.v4.app.f.f()
 * returns (callers never name it). It hands on to the framework's android.app.FragmentManager:
 * a() begins a transaction, b() pops the back stack, d() counts its entries, e() is the fragment
 * currently in the container that transactions of this manager added to (null if none).
 */
package android.support.v4.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.util.Log;

public class FragmentManagerWrapper {
    private static final String TAG = "SupportFragmentManager";
    private final FragmentManager manager;
    private int containerId;

    FragmentManagerWrapper(FragmentManager manager) {
        this.manager = manager;
    }

    public o a() {
        return new o(this, manager.beginTransaction());
    }

    public void b() {
        Log.d(TAG, "popBackStack");
        manager.popBackStack();
    }

    public int d() {
        return manager.getBackStackEntryCount();
    }

    public e e() {
        Fragment fragment = containerId == 0 ? null : manager.findFragmentById(containerId);
        return fragment instanceof e ? (e) fragment : null;
    }

    void setContainer(int containerId) {
        this.containerId = containerId;
    }
}
