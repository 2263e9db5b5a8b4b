/*
 * Drives screen recording end to end under Robolectric, from the game activity's startScreenRecord
 * call through MobileActivity and ProjectionFragment to the one result the ResultHandler receives.
 * setUp clears ShareManager's static instance by reflection, restarts the SDK and reports ample
 * free storage. The helpers open, answerCapture and assertResult are used in that order, and
 * answerCapture is skipped when the flow ends before the capture screen. assertResult checks the
 * code, message, toast, logged event, release of the manager and finishing of MobileActivity. The
 * last three tests cover MobileActivity's finishing paths and ActivityUtils.finishWithTransition
 * instead.
 */
package com.ss.union.sdk.videoshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.IMediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;

import com.ss.union.AppLogEvents;
import com.ss.union.game.sdk.GameSdk;
import com.ss.union.game.sdk.b.SdkInfoBuilder;
import com.ss.union.login.sdk.activity.MobileActivity;
import com.ss.union.login.sdk.util.ActivityUtils;
import com.ss.union.sdk.videoshare.callback.ResultHandler;
import com.ss.union.sdk.videoshare.fragment.ProjectionFragment;
import com.ss.union.sdk.videoshare.result.RecordErrorMessages;
import com.sydedex.ads.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen recording as a game starts it through ShareManager: MobileActivity (flow 16) shows
 * ProjectionFragment, which asks for the storage permissions and the capture screen and hands the
 * projection to the record manager; every result reaches the ResultHandler, with a toast and an
 * event, and releases the manager.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordFlowTest {
  /**
   * These are both permissions the fragment asks for. Denying only the read permission is still a
   * refusal, as refusedPermissionReports2003 shows.
   */
  private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
  /**
   * Collects every result the handler receives, so assertResult can check that exactly one
   * arrived.
   */
  private final List<RecordErrorMessages> results = new ArrayList<>();
  private Activity game;
  private MobileActivity mobile;
  /**
   * Set by the projection's stop, so tests can see whether the recorder stopped the projection it
   * was handed.
   */
  private boolean projectionStopped;

  @Before
  public void setUp() throws Exception {
    // ShareManager's static instance would otherwise survive between Robolectric tests. Clearing
    // it to null keeps one test's manager from carrying into the next.
    Field instance = ShareManager.class.getDeclaredField("instance");
    instance.setAccessible(true);
    instance.set(null, null);
    GameSdk.init(RuntimeEnvironment.getApplication(), new SdkInfoBuilder("app", "key", "game").setChannel("jrtt").build());
    // Reports 100000 free and available blocks so the free-space check passes by default.
    // fullStorageReports2006 overrides this with 2000.
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    game = Robolectric.buildActivity(Activity.class).setup().get();
  }

  /** Waits for the recorder's worker thread (it quits once the manager is released), then the main looper. */
  private static void idle() {
    // Idles each live background looper first, so work the recorder's thread posts has reached the
    // main looper, which is idled last.
    for (Looper looper : ShadowLooper.getAllLoopers()) {
      try {
        if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
          shadowOf(looper).idle();
        }
      } catch (IllegalStateException quitMeanwhile) {
        // the worker quit while being waited for
      }
    }
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts recording from the game and opens the MobileActivity it asked for. */
  private void open(boolean granted, boolean hasCaptureScreen) {
    // Without this grant, the first activity started for result is the permission request, which
    // refusedPermissionReports2003 answers itself.
    if (granted) {
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    }
    if (hasCaptureScreen) {
      MediaProjectionManager manager = game.getSystemService(MediaProjectionManager.class);
      // Registering an activity for the capture intent's component lets that intent resolve.
      // Leaving it out is how noCaptureScreenReports2001 gets its result.
      shadowOf(game.getPackageManager()).addActivityIfNotPresent(manager.createScreenCaptureIntent().getComponent());
    }
    ShareManager.getInstance().startScreenRecord(game, new ResultHandler() {
      @Override
      public void onRecordResult(RecordErrorMessages errorCode) {
        results.add(errorCode);
      }
    });
    // startScreenRecord only starts MobileActivity with flow 16. Robolectric does not launch
    // started activities, so the test builds it from the recorded intent.
    Intent intent = shadowOf(game).getNextStartedActivity();
    assertEquals(MobileActivity.class.getName(), intent.getComponent().getClassName());
    mobile = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
    // Lets the fragment transaction commit before the container is checked.
    idle();
    assertTrue(mobile.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProjectionFragment);
  }

  /** Answers the capture screen as the system does; accepted, it carries a projection. */
  private void answerCapture(int resultCode) {
    // Valid only after open with permissions granted and a capture screen present; otherwise the
    // next request is not the capture request.
    ShadowActivity.IntentForResult request = shadowOf(mobile).getNextStartedActivityForResult();
    // the support library keeps the fragment's own code in the low 16 bits
    assertEquals(10, request.requestCode & 0xffff);
    Intent data = null;
    if (resultCode == Activity.RESULT_OK) {
      // A Binder carrying an IMediaProjection implementation lets the SDK get a projection from
      // the result data. Its stop sets projectionStopped.
      Binder binder = new Binder();
      binder.attachInterface(new IMediaProjection.Default() {
        @Override
        public void stop() {
          projectionStopped = true;
        }
      }, "android.media.projection.IMediaProjection");
      Bundle extras = new Bundle();
      extras.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, binder);
      data = new Intent().putExtras(extras);
    }
    // Delivering the result to MobileActivity routes it to the fragment that asked, under request
    // code 10.
    shadowOf(mobile).receiveResult(request.intent, resultCode, data);
    idle();
  }

  private void assertResult(int code) {
    // Results arrive only after the worker and the main looper have run, so idle comes first.
    idle();
    assertEquals(1, results.size());
    assertEquals(code, results.get(0).getCode());
    // The expected text comes from RecordErrorMessages for the same code, so the test checks that
    // handler, toast and message share one mapping without fixing the text.
    String message = new RecordErrorMessages() {{ setCode(code); }}.getMessage();
    assertEquals(message, results.get(0).getMessage());
    assertEquals(message, ShadowToast.getTextOfLatestToast());
    String event = AppLogEvents.last("screen_record");
    // The last screen_record event must carry screen_record_error and include error_code only for
    // a nonzero code. For 0 it must not contain "error_code":0, and for -2006 it must contain
    // "error_code":-2006.
    assertTrue(event, event.contains("screen_record_error")
        && (code == 0) != event.contains("\"error_code\":" + code));
    // A null UI handler shows that the manager was released.
    assertNull("manager released", ShareManager.getInstance().getUiHandler());
    assertTrue(mobile.isFinishing());
  }

  @Test
  public void recordsUntilStoppedAndReportsZero() {
    open(true, true);
    answerCapture(Activity.RESULT_OK);
    // Once capture begins, the worker logs a line starting with "recording ". Until
    // stopScreenRecord, no result is reported and the projection is still live.
    assertTrue(ShadowLog.getLogsForTag("SR_Worker").get(0).msg.startsWith("recording "));
    assertTrue(results.isEmpty());
    assertFalse(projectionStopped);

    // Stopping reports code 0 and stops the projection the recorder was given.
    ShareManager.getInstance().stopScreenRecord();
    assertResult(0);
    assertTrue(projectionStopped);
  }

  @Test
  public void refusedPermissionReports2003() {
    open(false, true);
    ShadowActivity.IntentForResult request = shadowOf(mobile).getNextStartedActivityForResult();
    // Grants the write permission but denies read, which is enough for the refusal code -2003.
    Intent answer = new Intent()
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
    shadowOf(mobile).receiveResult(request.intent, Activity.RESULT_OK, answer);
    assertResult(-2003);
  }

  @Test
  public void noCaptureScreenReports2001() {
    open(true, false);
    // Without a capture screen the flow ends inside open, before any capture request, so
    // answerCapture is not called.
    assertResult(-2001);
  }

  @Test
  public void cancelledCaptureReports1004() {
    open(true, true);
    answerCapture(Activity.RESULT_CANCELED);
    assertResult(-1004);
  }

  @Test
  public void fullStorageReports2006() {
    // With only 2000 free blocks, the recorder refuses after the capture is accepted and reports
    // -2006.
    ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 2000, 2000);
    open(true, true);
    answerCapture(Activity.RESULT_OK);
    assertResult(-2006);
  }

  @Test
  public void otherFlowFinishesWithOk() {
    // Any flow type other than 16 finishes at once with RESULT_OK and never adds a fragment.
    Intent intent = new Intent(game, MobileActivity.class).putExtra("flow_type", 3);
    mobile = Robolectric.buildActivity(MobileActivity.class, intent).setup().get();
    assertTrue(mobile.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(mobile).getResultCode());
    assertNull(mobile.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
  }

  @Test
  public void backWithEmptyStackFinishesWithSlide() {
    // Permissions are not granted, so a request is still pending when back is pressed. With an
    // empty back stack, back finishes the activity with the slide-in-left and slide-out-right
    // transition.
    open(false, true);
    mobile.onBackPressed();
    assertTrue(mobile.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(mobile).getResultCode());
    assertEquals(R.anim.slide_in_left, shadowOf(mobile).getPendingTransitionEnterAnimationResourceId());
    assertEquals(R.anim.slide_out_right, shadowOf(mobile).getPendingTransitionExitAnimationResourceId());
  }

  @Test
  public void finishWithTransitionRelaunchesTheRootOrDoesNothing() {
    ComponentName launcher = new ComponentName(game, "com.example.Launcher");
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(launcher);
    shadowOf(game.getPackageManager()).addActivityIfNotPresent(launcher);
    shadowOf(game.getPackageManager()).addIntentFilterForActivity(launcher, new android.content.IntentFilter(Intent.ACTION_MAIN) {{ addCategory(Intent.CATEGORY_LAUNCHER); }});

    // A null activity is accepted and does nothing. For a running activity whose launcher can be
    // resolved, the call finishes it and starts the launcher component, without the slide-in-left
    // animation.
    ActivityUtils.finishWithTransition(null, true, true);
    ActivityUtils.finishWithTransition(game, true, true);
    assertTrue(game.isFinishing());
    assertEquals(launcher, shadowOf(game).getNextStartedActivity().getComponent());
    assertNotEquals(R.anim.slide_in_left, shadowOf(game).getPendingTransitionEnterAnimationResourceId());

    Activity other = Robolectric.buildActivity(Activity.class).setup().get();
    // For an activity that is already finishing, nothing is started.
    other.finish();
    ActivityUtils.finishWithTransition(other, true, true);
    assertNull(shadowOf(other).getNextStartedActivity());
  }
}
