/*
 * Checks how BdEntryActivity ends a share that ShareManager began. It reads the response type and
 * error code extras, reports to the latest session's callback, shows the message as a toast, logs
 * an event, starts the game activity named in the content, releases the session and finishes.
 */
package com.ss.union.sdk.videoshare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.ss.union.AppLogEvents;
import com.ss.union.sdk.videoshare.ShareManager;
import com.ss.union.sdk.videoshare.callback.ShareCallback;
import com.ss.union.sdk.videoshare.model.ShareContent;
import com.ss.union.sdk.videoshare.result.ShareErrorMessages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A share response arriving from the other app through BdEntryActivity, for the session that
 * ShareManager began.
 */
@RunWith(RobolectricTestRunner.class)
public class BdEntryActivityTest {
  /**
   * Both extra keys come from the library's constants, so the test and the activity use the same
   * names.
   */
  private static final String TYPE = com.bytedance.sdk.account.open.aweme.a.AwemeApi.EXTRA_RESPONSE_TYPE;
  private static final String CODE = com.bytedance.sdk.account.open.aweme.a.AwemeApi.EXTRA_ERROR_CODE;
  private final List<String> calls = new ArrayList<>();
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * Each callback records its name, the outcome, the code and the message, so a call that reaches
   * the wrong session or arrives twice shows up in calls.
   */
  private ShareCallback callback(final String name) {
    return new ShareCallback() {
      @Override
      public void onShareFailure(ShareErrorMessages e) {
        calls.add(name + " failure " + e.getCode() + " " + e.getMessage());
      }

      @Override
      public void onShareSuccess(ShareErrorMessages e) {
        calls.add(name + " success " + e.getCode() + " " + e.getMessage());
      }
    };
  }

  private BdEntryActivity begin(ShareContent.ContentType type, Intent response) {
    ShareContent content = new ShareContent();
    content.type = type;
    content.componentName = "com.example.game.GameActivity";
    // Two sessions begin back to back, and the second replaces the first. Only the callback named
    // current may be called.
    ShareManager.getInstance().beginShareSession(context, content, callback("earlier"));
    ShareManager.getInstance().beginShareSession(context, content, callback("current"));
    // Building the activity with the response intent runs all of its handling during setup.
    return Robolectric.buildActivity(BdEntryActivity.class, response).setup().get();
  }

  private void assertEnded(BdEntryActivity activity, String call, String event, String params) {
    assertEquals(1, calls.size());
    assertEquals(call, calls.get(0));
    // The toast must match the tail of the recorded call, which is the message.
    assertTrue(call, call.endsWith(ShadowToast.getTextOfLatestToast()));
    assertTrue(AppLogEvents.last(event), AppLogEvents.last(event).startsWith(params));
    // The activity starts the component named in the share content.
    assertEquals("com.example.game.GameActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    assertNull("session released", ShareManager.getInstance().getShareCallback());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void publishedShareReachesCurrentSession() {
    // Response type 4 with code 0 counts as published: success with code 0, and a video success
    // event.
    BdEntryActivity activity = begin(ShareContent.ContentType.VIDEO, new Intent().putExtra(TYPE, 4).putExtra(CODE, 0));
    assertEnded(activity, "current success 0 内容发布成功", "share_douyin", "{\"event_type_value\":\"douyin_share_type_video_success\"");
  }

  @Test
  public void cancelledShareIsFailureWithItsCode() {
    // A nonzero code such as -2 becomes a failure with that same code, plus an error-code event.
    BdEntryActivity activity = begin(ShareContent.ContentType.PICTURE, new Intent().putExtra(TYPE, 4).putExtra(CODE, -2));
    assertEnded(activity, "current failure -2 您已取消分享",
        "share_douyin_error_code", "{\"event_type_value\":\"douyin_user_cancel_error\",\"error_code\":-2");
  }

  @Test
  public void unreadableIntentIsFailure202() {
    // Without the error code extra, the response cannot be read and is reported as -202.
    BdEntryActivity activity = begin(ShareContent.ContentType.VIDEO, new Intent().putExtra(TYPE, 4));
    assertEnded(activity, "current failure -202 视频被UFO抓走了(>\ufe4f<)",
        "share_douyin_error_code", "{\"event_type_value\":\"douyin_error_other\",\"error_code\":-202");
  }
}
