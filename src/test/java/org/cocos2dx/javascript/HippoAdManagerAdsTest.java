/*
 * Checks HippoAdManager's load, show and hide calls for each ad kind: reward video, interstitial,
 * full-screen video, banner, native express and splash. Each test starts the SDK, either from the
 * bundled config or from a served copy of it with some text replaced. It calls idle() between
 * steps before checking anything. The checks look at the callback scripts (onAdLoad, onReward,
 * onClosed, onLoadError) and at the analytics log lines. The banner, native express and splash
 * tests also read BaseAds' static view holders by reflection to inspect the views.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sydedex.ads.base.BaseAds;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HippoAdManagerAdsTest extends GameHostTestBase {

    /**
     * Reads a static BaseAds field by name, private ones included; get(null) works only for a
     * static field (an instance field throws NullPointerException), and an unknown name throws
     * NoSuchFieldException.
     */
    private static Object baseAdsField(String name) throws Exception {
        Field field = BaseAds.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Passes when each text appears in a script after the script matched by the text before it.
     * Example: with scripts [load, load, reward, closed] and calls (load, reward, closed), the
     * matches fall at 0, 2 and 3.
     */
    private static void assertInOrder(String... calls) {
        List<String> scripts = scripts();
        int last = -1;
        for (String call : calls) {
            int at = -1;
            // The search starts just past the previous match and stops at the first hit, so a text
            // listed twice needs two separate scripts.
            for (int i = last + 1; i < scripts.size() && at < 0; i++) {
                if (scripts.get(i).contains(call)) {
                    at = i;
                }
            }
            // A text that is not found leaves at at -1, which is never greater than last, so the
            // assertion fails even for the first call.
            assertTrue(call + " after index " + last + " in " + scripts, at > last);
            last = at;
        }
    }

    @Test
    public void rewardVideoLoadsShowsRewardsAndCloses() {
        startSdk();
        HippoAdManager.loadRewardVideo("hp_reward");
        idle();
        // ByteDance, Kuaishou and Xiaomi each report their load.
        assertEquals(3, received("onAdLoad('hp_reward')"));
        HippoAdManager.showRewardVideoAds("hp_reward");
        idle();
        assertInOrder("onAdLoad('hp_reward')", "onReward('hp_reward')", "onClosed('hp_reward')");
        // Three loads were reported but only one reward, so a single platform played the ad.
        assertEquals(1, received("onReward('hp_reward')"));
        // The first platform in the slot that is ready shows it.
        assertEquals(1, logged("Umeng", "onEvent hp_sdk_ad_show", "platform=bytedance", "rewardVideo"));
    }

    /**
     * The config arguments come in pairs, each text followed by its replacement; here two of the
     * slot's placements get enable set to false.
     */
    @Test
    public void rewardVideoIsShownByTheFirstReadyPlatform() throws Exception {
        // Only Xiaomi, the last of the slot's platforms, loads the slot.
        startSdkFromServer(bundledConfigWith(
                "\"945100003\", \"enable\": true", "\"945100003\", \"enable\": false",
                "\"4000003\", \"enable\": true", "\"4000003\", \"enable\": false"));
        HippoAdManager.loadRewardVideo("hp_reward");
        idle();
        HippoAdManager.showRewardVideoAds("hp_reward");
        idle();
        assertInOrder("onAdLoad('hp_reward')", "onReward('hp_reward')", "onClosed('hp_reward')");
        // The show event names xiaomi as the platform, and bytedance never shows.
        assertEquals(1, logged("Umeng", "onEvent hp_sdk_ad_show", "platform=xiaomi"));
        assertEquals(0, logged("Umeng", "onEvent hp_sdk_ad_show", "platform=bytedance"));
    }

    /**
     * Checks that the slot is loaded before it is shown and not loaded after its close, and that
     * the full-screen slot fails to load.
     */
    @Test
    public void kuaishouSlotReportsLoadRewardCloseAndLoadError() throws Exception {
        // The reward slot is served by Kuaishou alone; the full-screen slot's Kuaishou placement is "0".
        startSdkFromServer(bundledConfigWith(
                "\"945100003\", \"enable\": true", "\"945100003\", \"enable\": false",
                "\"mi_reward_1\", \"enable\": true", "\"mi_reward_1\", \"enable\": false",
                "\"945100004\", \"enable\": true", "\"945100004\", \"enable\": false",
                "\"4000004\"", "\"0\""));
        HippoAdManager.loadRewardVideo("hp_reward");
        HippoAdManager.loadFullScreenVideo("hp_fullscreen");
        idle();
        assertTrue(HippoAdManager.isLoaded("hp_reward"));
        HippoAdManager.showRewardVideoAds("hp_reward");
        idle();
        assertInOrder("onAdLoad('hp_reward')", "onReward('hp_reward')", "onClosed('hp_reward')");
        // After the show and close the slot no longer counts as loaded; this test starts no new
        // load.
        assertFalse(HippoAdManager.isLoaded("hp_reward"));
        // The text has no closing parenthesis, so an onLoadError script with further arguments
        // after the slot name still matches.
        assertEquals(1, received("onLoadError('hp_fullscreen'"));
        assertEquals(0, received("onAdLoad('hp_fullscreen')"));
    }

    @Test
    public void interstitialLoadsShowsAndCloses() {
        startSdk();
        HippoAdManager.loadInterstitial("hp_interstitial");
        idle();
        // Two platforms each report a load of the interstitial slot.
        assertEquals(2, received("onAdLoad('hp_interstitial')"));
        HippoAdManager.showInterstitialAds("hp_interstitial");
        idle();
        // A further onAdLoad after onClosed shows that the slot is loaded again once the
        // interstitial closes.
        assertInOrder("onAdLoad('hp_interstitial')", "onClosed('hp_interstitial')", "onAdLoad('hp_interstitial')");
    }

    @Test
    public void fullScreenVideoLoadsShowsCompletesAndCloses() {
        startSdk();
        HippoAdManager.loadFullScreenVideo("hp_fullscreen");
        idle();
        HippoAdManager.showFullScreenVideo("hp_fullscreen");
        idle();
        // A full-screen video that plays to the end is reported to the script as onReward, before
        // onClosed.
        assertInOrder("onAdLoad('hp_fullscreen')", "onReward('hp_fullscreen')", "onClosed('hp_fullscreen')");
    }

    @Test
    public void bannerLoadsWithScreenWidthShowsOnTopAndHides() throws Exception {
        startSdk();
        // The app area leaves out a navigation bar; measuring the screen must not change it.
        DisplayMetrics appArea = activity.getResources().getDisplayMetrics();
        // The metrics object is changed in place, so reading it again after the load shows whether
        // loading reset heightPixels.
        appArea.heightPixels -= 48;
        int appHeight = appArea.heightPixels;
        HippoAdManager.loadBanner("hp_banner");
        idle();
        assertEquals(appHeight, activity.getResources().getDisplayMetrics().heightPixels);
        assertEquals(1, received("onAdLoad('hp_banner')"));
        assertTrue(HippoAdManager.isLoaded("hp_banner"));
        // Position 0 puts the banner at the top of the layer, as checked below.
        HippoAdManager.showBannerAds("hp_banner", 0);
        idle();
        FrameLayout layer = (FrameLayout) baseAdsField("bannerLayer");
        assertEquals(1, layer.getChildCount());
        View banner = layer.getChildAt(0);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        // The banner was asked for at the measured screen width and the slot's height of 90.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The log line has two spaces between the width and the height.
        assertEquals(1, logged("adkit_sdk", "width: " + screenWidth + "  height: 90"));
        HippoAdManager.hideBannerAds("hp_banner");
        idle();
        // Hiding removes the banner view from the layer.
        assertEquals(0, layer.getChildCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nativeExpressLoadsMovesShowsAndHides() throws Exception {
        startSdk();
        // The native express slot is loaded at 600 by 300.
        HippoAdManager.loadNativeExpressAd("hp_native", 600, 300);
        idle();
        assertEquals(1, received("onAdLoad('hp_native')"));
        HippoAdManager.setNativeExpressPosition("hp_native", 10, 20);
        idle();
        // The card is kept in BaseAds' expressViews under placement id "945100005", not under the
        // slot name.
        FrameLayout card = ((Map<String, FrameLayout>) baseAdsField("expressViews")).get("945100005");
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        // Setting the position sets the margins but leaves the card invisible until it is shown.
        assertEquals(View.INVISIBLE, card.getVisibility());
        HippoAdManager.showNativeExpressAd("hp_native");
        idle();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(1, card.getChildCount());
        HippoAdManager.hideNativeExpressAd("hp_native");
        idle();
        // Hiding empties the card and reports onClosed to the script.
        assertEquals(0, card.getChildCount());
        assertEquals(1, received("onClosed('hp_native')"));
    }

    @Test
    public void splashIsShownInItsLayerAndRemovedWhenItEnds() throws Exception {
        startSdk();
        // The listener is attached after the load call but before idle(), so it still sees the
        // view added when the posted load runs.
        HippoAdManager.loadAndShowSplashAd("hp_splash");
        FrameLayout layer = (FrameLayout) baseAdsField("splashLayer");
        final List<View> shown = new ArrayList<>();
        layer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                shown.add(child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                // Every removed view must be the splash view that was added.
                assertTrue(shown.contains(child));
            }
        });
        idle();
        assertEquals(1, shown.size());
        // One view was added and none remains, so the splash was both shown and removed during the
        // one idle().
        assertEquals(0, layer.getChildCount());
        assertInOrder("onAdLoad('hp_splash')", "onClosed('hp_splash')");
    }

    @Test
    public void isLoadedFollowsTheLoadedAds() {
        startSdk();
        assertFalse(HippoAdManager.isLoaded("hp_interstitial"));
        // The bridge asks the SDK twice, once for its log line and once for the answer.
        assertEquals(2, logged("Umeng", "onEvent hp_sdk_ad_check", "isLoaded=false"));
        HippoAdManager.loadInterstitial("hp_interstitial");
        idle();
        assertTrue(HippoAdManager.isLoaded("hp_interstitial"));
        // A slot name missing from the config gives false.
        assertFalse(HippoAdManager.isLoaded("no_such_slot"));
    }

    @Test
    public void disabledSlotIsNotLoaded() throws Exception {
        // The replacement turns the interstitial slot's enable flag to false.
        startSdkFromServer(bundledConfigWith("\"adType\": \"interstitial\", \"enable\": true", "\"adType\": \"interstitial\", \"enable\": false"));
        HippoAdManager.loadInterstitial("hp_interstitial");
        idle();
        assertEquals(0, received("onAdLoad('hp_interstitial')"));
        assertFalse(HippoAdManager.isLoaded("hp_interstitial"));
    }
}
