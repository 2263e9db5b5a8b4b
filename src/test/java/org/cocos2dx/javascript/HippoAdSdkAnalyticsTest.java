/*
 * Checks, through the log lines that each analytics channel writes, where custom events, pause and
 * resume calls and the per-channel switches end up.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.b.a.core.HippoAdSdk;

import org.junit.Test;

import java.util.List;

public class HippoAdSdkAnalyticsTest extends GameHostTestBase {

    @Test
    public void customAndSdkEventsReachUmengAndRemoteAnalyticsOnly() {
        startSdk();
        HippoAdManager.sendCustomEvent("level_up", "{\"level\":3}");
        // The JSON text {"level":3} is logged as the parameter map {level=3}.
        assertEquals(1, logged("Umeng", "onEvent level_up {level=3}"));
        assertEquals(1, logged("HippoConfigAnalytics", "onEvent level_up {level=3}"));
        // An event without a JSON text goes out without parameters.
        HippoAdManager.sendCustomEvent("game_over", null);
        assertEquals(1, logged("Umeng", "onEvent game_over"));
        // The SDK's own init-success event also reaches Umeng and HippoConfigAnalytics.
        assertEquals(1, logged("Umeng", "onEvent hp_sdk_int", "status=success"));
        assertEquals(1, logged("HippoConfigAnalytics", "onEvent hp_sdk_int", "status=success"));
        // AppLog gets no events at all.
        assertEquals(0, logged("AppLog", "onEvent"));
    }

    @Test
    public void pauseAndResumeReachAnalyticsInThatOrder() {
        startSdk();
        HippoAdManager.onAppPause(activity);
        HippoAdManager.onAppResume(activity);
        List<String> umeng = messages("Umeng");
        assertTrue(umeng.indexOf("onPause") >= 0);
        // indexOf needs an exact message match; a missing onResume gives -1, so this comparison
        // also fails.
        assertTrue(umeng.indexOf("onPause") < umeng.indexOf("onResume"));
        // Resuming is reported to TurboAgent as onAppActive.
        assertEquals(1, logged("TurboAgent", "onAppActive"));
    }

    @Test
    public void channelsStartPerConfigUnlessSwitchedOff() {
        // The switch is set before start-up and still holds afterwards.
        HippoAdSdk.setSwitchState("umeng", false);
        startSdk();
        assertEquals(Boolean.FALSE, HippoAdSdk.getSwitchState("umeng"));
        // A channel whose switch was never set gives null, not true.
        assertEquals(null, HippoAdSdk.getSwitchState("recloud"));
        // With its switch off, Umeng is never initialized, while the other channels log init with
        // the ids from the config.
        assertEquals(0, logged("Umeng", "init"));
        assertEquals(1, logged("AppLog", "init appId=180001"));
        assertEquals(1, logged("HippoConfigAnalytics", "init appId=hippo-1 appKey=hippo-app-key"));
        assertEquals(1, logged("TurboAgent", "init appId=70001"));
        assertEquals(1, logged("Tracking", "init appKey=recloud-app-key"));
    }
}
