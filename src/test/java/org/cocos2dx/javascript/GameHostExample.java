/*
 * Runs a whole game session and prints it rather than checking it. A Cocos2d-x activity starts the
 * ad SDK through HippoAdManager, loads and shows each ad type, sends a custom event, pauses and
 * resumes, records the screen and receives a share answer. Each step first idles every live
 * background looper and then the main one, so work queued by the previous step has run and logged
 * before the next heading prints. With ShadowLog streaming to standard output, the SDK's log
 * lines, including the scripts sent to the game, appear between the headings.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.b.a.core.GlobalFlags;
import com.ss.union.login.sdk.activity.MobileActivity;
import com.ss.union.sdk.videoshare.ShareManager;
import com.ss.union.sdk.videoshare.activity.BdEntryActivity;
import com.ss.union.sdk.videoshare.callback.ResultHandler;
import com.ss.union.sdk.videoshare.callback.ShareCallback;
import com.ss.union.sdk.videoshare.model.ShareContent;
import com.ss.union.sdk.videoshare.result.RecordErrorMessages;
import com.ss.union.sdk.videoshare.result.ShareErrorMessages;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The example start (README: mvn -q test -Dtest=GameHostExample). It plays the host's part and no
 * more: Robolectric is Android, the engine stand-in is Cocos2d-x. The game activity hands itself to
 * HippoAdManager and makes the calls its script makes; the user grants what is asked, accepts the
 * screen capture, and the other app answers a share. Everything the SDK logs is printed as it
 * happens, the scripts the game receives among it (tag Cocos2dxJavascriptJavaBridge). It asserts
 * nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHostExample {

    /**
     * Draining the loopers before the heading keeps each step's output under its own heading.
     */
    private static void step(String what) {
        idle();
        System.out.println();
        System.out.println("=== " + what);
    }

    private static void idle() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only loopers whose threads are still alive are idled. The main looper goes last, so
            // anything posted to it from a worker runs.
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void runGame() {
        // Set before the activity is built, so its start-up logging is printed too.
        ShadowLog.stream = System.out;
        step("the game starts and hands its activity to HippoAdManager");
        Cocos2dxActivity game = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // Phone state and both storage permissions are granted up front, so neither init nor
        // recording stops at a permission request.
        shadowOf(game.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The bundled config only: no config server is reached.
        GlobalFlags.initialized = true;
        HippoAdManager.openDebugLog();
        // setContext comes before initHippoSDK, in the same order the game uses.
        HippoAdManager.setContext(game);
        step("the script calls initHippoSDK");
        HippoAdManager.initHippoSDK();

        step("reward video: load, then show");
        HippoAdManager.loadRewardVideo("hp_reward");
        // Idling between load and show lets the load finish and report before show is called.
        idle();
        HippoAdManager.showRewardVideoAds("hp_reward");

        step("interstitial: load, then show");
        HippoAdManager.loadInterstitial("hp_interstitial");
        idle();
        HippoAdManager.showInterstitialAds("hp_interstitial");

        step("banner: load, show at the bottom, hide");
        HippoAdManager.loadBanner("hp_banner");
        idle();
        // The second argument, 1, is the banner position that the step heading names as the
        // bottom.
        HippoAdManager.showBannerAds("hp_banner", 1);
        idle();
        HippoAdManager.hideBannerAds("hp_banner");

        step("custom event");
        HippoAdManager.sendCustomEvent("level_up", "{\"level\":3}");

        step("the game pauses and resumes");
        HippoAdManager.onAppPause(game);
        HippoAdManager.onAppResume(game);

        step("screen recording: start, accept the capture screen, stop");
        // Reports plenty of free storage so the recording does not fail for lack of space.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        MediaProjectionManager projections = game.getSystemService(MediaProjectionManager.class);
        // Making the capture intent resolvable lets the flow reach the capture request instead of
        // ending early.
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(projections.createScreenCaptureIntent().getComponent());
        ShareManager.getInstance().startScreenRecord(game, new ResultHandler() {
            @Override
            public void onRecordResult(RecordErrorMessages result) {
                System.out.println(">>> recording result: code " + result.getCode() + ", " + result.getMessage());
            }
        });
        // Robolectric does not launch started activities, so the MobileActivity the SDK asked for
        // is built from the recorded intent.
        MobileActivity mobile = Robolectric.buildActivity(MobileActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        idle();
        ShadowActivity.IntentForResult capture = shadowOf(mobile).getNextStartedActivityForResult();
        Binder projection = new Binder();
        // The default IMediaProjection does nothing, which is enough for recording to start.
        projection.attachInterface(new IMediaProjection.Default(), "android.media.projection.IMediaProjection");
        Bundle accepted = new Bundle();
        accepted.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, projection);
        shadowOf(mobile).receiveResult(capture.intent, Activity.RESULT_OK, new Intent().putExtras(accepted));
        idle();
        // Stopping delivers the result that the handler prints.
        ShareManager.getInstance().stopScreenRecord();

        step("share: the other app answers a published video");
        ShareContent content = new ShareContent();
        content.type = ShareContent.ContentType.VIDEO;
        // The session must begin before BdEntryActivity is built, because the activity reports to
        // the current session's callback.
        ShareManager.getInstance().beginShareSession(game, content, new ShareCallback() {
            @Override
            public void onShareFailure(ShareErrorMessages result) {
                System.out.println(">>> share failed: code " + result.getCode() + ", " + result.getMessage());
            }

            @Override
            public void onShareSuccess(ShareErrorMessages result) {
                System.out.println(">>> share succeeded: code " + result.getCode() + ", " + result.getMessage());
            }
        });
        // Response type 4 with error code 0 is the published answer; setup alone runs all of the
        // handling.
        Robolectric.buildActivity(BdEntryActivity.class, new Intent()
                .putExtra(com.bytedance.sdk.account.open.aweme.a.AwemeApi.EXTRA_RESPONSE_TYPE, 4)
                .putExtra(com.bytedance.sdk.account.open.aweme.a.AwemeApi.EXTRA_ERROR_CODE, 0)).setup();
        step("done");
    }
}
