/*
 * Stand-in for the support library's fragment transaction (android.support.v4.app.o), which no
 * registry here serves. It hands on to the framework's android.app.FragmentTransaction:
 * a(int, e, String) adds a fragment to a container, a(int, int, int, int) sets the enter, exit,
 * pop-enter and pop-exit animations, b() commits.
 */
package android.support.v4.app;

import android.app.FragmentTransaction;
import android.util.Log;

public class o {
    private static final String TAG = "SupportFragmentTx";
    private final FragmentManagerWrapper manager;
    private final FragmentTransaction transaction;

    o(FragmentManagerWrapper manager, FragmentTransaction transaction) {
        this.manager = manager;
        this.transaction = transaction;
    }

    public o a(int containerViewId, e fragment, String tag) {
        Log.d(TAG, "add " + tag + " to container " + containerViewId);
        manager.setContainer(containerViewId);
        transaction.add(containerViewId, fragment, tag);
        return this;
    }

    public o a(int enter, int exit, int popEnter, int popExit) {
        Log.d(TAG, "animations " + enter + " " + exit + " " + popEnter + " " + popExit);
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    public int b() {
        Log.d(TAG, "commit");
        return transaction.commit();
    }
}
