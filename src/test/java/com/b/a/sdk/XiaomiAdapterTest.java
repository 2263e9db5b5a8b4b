/*
 * Checks under Robolectric that a DelayedLoadTask loads a reward video again while retries are
 * allowed, and does nothing once the adapter has been released.
 */
package com.b.a.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.b.a.callback.AdsListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XiaomiAdapterTest {
    /**
     * Records the listener calls in order, so each assertion compares the whole sequence as one
     * string.
     */
    private final List<String> calls = new ArrayList<>();

    private final AdsListener listener = new AdsListener() {
        @Override
        public void hippoAdsLoaded(String adUnitId, String adType) {
            calls.add("loaded");
        }

        @Override
        public void hippoAdsError(String adUnitId, String adType, int code, String errorMessage) {
            calls.add("error " + code);
        }

        @Override
        public void hippoAdsShown(String adUnitId, String adType) {
        }

        @Override
        public void hippoAdsClicked(String adUnitId, String adType) {
        }

        @Override
        public void hippoAdsClosed(String adUnitId, String adType, String rewardExtra) {
        }

        @Override
        public void hippoAdsVideoComplete(String adUnitId, String adType, String rewardExtra) {
        }
    };

    @Test
    public void retryLoadsAgainUntilTheAdapterIsReleased() {
        // stopReload is static and outlives a test, so it is reset here and again at the end.
        XiaomiAdapter.stopReload = false;
        XiaomiAdapter adapter = new XiaomiAdapter();
        adapter.initSdk(RuntimeEnvironment.getApplication(), "mi-app", "", "game");
        DelayedLoadTask retry = new DelayedLoadTask(adapter, "hp_reward", "mi_reward_1", listener);
        retry.run();
        // Runs whatever is queued on the main looper, so callbacks posted there have happened
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", calls.toString());
        // Sets stopReload, so running the same task again adds no call and the list stays
        // "[loaded]".
        adapter.release();
        retry.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", calls.toString());
        XiaomiAdapter.stopReload = false;
    }
}
