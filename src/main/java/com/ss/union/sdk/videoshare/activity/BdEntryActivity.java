/*
 * Handles the share response sent back by the other app. onCreate gives the launching intent to
 * the AwemeApi and passes itself as the handler. A parsed ShareResponse reaches onResp, and an
 * intent that cannot be handled reaches onErrorIntent. Each outcome shows a toast, logs an event
 * and notifies the current session's ShareCallback. returnToCaller then opens the content's
 * component if one is set, releases the session and finishes. The callback and content must
 * therefore be read before returnToCaller clears them.
 */
package com.ss.union.sdk.videoshare.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bytedance.sdk.account.b.a.ApiEventHandler;
import com.bytedance.sdk.account.b.c.BaseReq;
import com.bytedance.sdk.account.b.c.BaseResp;
import com.bytedance.sdk.account.open.aweme.a.AwemeApi;
import com.bytedance.sdk.account.open.aweme.c.a.ShareResponse;
import com.bytedance.sdk.account.open.aweme.impl.AwemeApiImpl;
import com.ss.union.base.util.Logger;
import com.ss.union.base.util.ToastUtil;
import com.ss.union.login.sdk.util.EventLogger;
import com.ss.union.sdk.videoshare.ShareManager;
import com.ss.union.sdk.videoshare.callback.ShareCallback;
import com.ss.union.sdk.videoshare.model.ShareContent;
import com.ss.union.sdk.videoshare.result.ShareErrorMessages;

public class BdEntryActivity extends FragmentActivity implements ApiEventHandler {
  public static final String TAG = BdEntryActivity.class.getSimpleName();
  AwemeApi awemeApi;
  private EventLogger reporter = new EventLogger("Light_GAME");

  /**
   * The listener is null when no session exists; returnToCaller still runs, so the activity
   * finishes either way.
   */
  private void notifyCallbackFailure(ShareErrorMessages errorMessages) {
    ShareCallback listener = ShareManager.getInstance().getShareCallback();
    if (listener != null) {
      listener.onShareFailure(errorMessages);
    }
    returnToCaller();
  }

  private void notifyCallbackSuccess(ShareErrorMessages errorMessages) {
    ShareCallback listener = ShareManager.getInstance().getShareCallback();
    if (listener != null) {
      listener.onShareSuccess(errorMessages);
    }
    returnToCaller();
  }

  /**
   * Code 0 logs a success event named after the content type and falls back to the video name when
   * there is no content. Any other code looks up its event name, and a code with no entry, or an
   * empty one, is logged as douyin_error_other.
   */
  private void reportShareResult(int errorCode) {
    if (errorCode == 0) {
      ShareContent content = ShareManager.getInstance().getContent();
      String eventName;
      if (content != null) {
        eventName = (content.type == ShareContent.ContentType.VIDEO) ?
            "douyin_share_type_video_success" :
            "douyin_share_type_image_success";
      } else {
        eventName = "douyin_share_type_video_success";
      }
      reporter.logEvent(this, "share_douyin", eventName);
    } else {
      String message = EventLogger.ErrorCodes.messages.get(errorCode);
      if (TextUtils.isEmpty(message)) {
        message = "douyin_error_other";
      }
      reporter.logEventWithCode(this, "share_douyin_error_code", message, errorCode);
    }
  }

  private void returnToCaller() {
    // Read before the release below, which would make getContent return null.
    ShareContent content = ShareManager.getInstance().getContent();
    if (content != null) {
      try {
        // componentName is a class name resolved inside this app's own package; failures to start
        // it are caught and logged, so release and finish still run.
        if (!TextUtils.isEmpty(content.componentName)) {
          Intent intent = new Intent();
          ComponentName componentName = new ComponentName(getPackageName(), content.componentName);
          intent.setComponent(componentName);
          startActivity(intent);
        }
      } catch (Exception e) {
        Logger.error(TAG, "goback:" + e.getMessage());
      }
    }
    ShareManager.getInstance().release();
    finish();
  }

  @Override
  public void onErrorIntent(Intent intent) {
    Logger.debug(TAG, "BdEntryActivity onErrorIntent");
    ShareErrorMessages errorMessages = new ShareErrorMessages();
    // -202 is set locally and logged directly, because reportShareResult is only used for response
    // codes.
    errorMessages.setCode(-202);
    ToastUtil.show(this, errorMessages.getMessage());
    this.reporter.logEventWithCode(this, "share_douyin_error_code", "douyin_error_other", errorMessages.getCode());
    this.notifyCallbackFailure(errorMessages);
  }

  @Override
  public void onReq(BaseReq request) {

  }


  @Override
  public void onResp(BaseResp response) {
    // Only share responses are handled; other response types are ignored.
    switch (response.getType()) {
      case ShareResponse.TYPE: {
        ShareResponse shareResponse = (ShareResponse) response;
        ShareErrorMessages errorMessages = new ShareErrorMessages();
        errorMessages.setCode(shareResponse.errorCode);
        ToastUtil.show(this, errorMessages.getMessage());
        this.reportShareResult(shareResponse.errorCode);
        // 0 means success. Any other code, for example -2, goes to onShareFailure.
        if (errorMessages.getCode() == 0) {
          this.notifyCallbackSuccess(errorMessages);
        } else {
          this.notifyCallbackFailure(errorMessages);
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.awemeApi = AwemeApiImpl.create(this);
    this.awemeApi.handleIntent(this.getIntent(), this);
  }


}
