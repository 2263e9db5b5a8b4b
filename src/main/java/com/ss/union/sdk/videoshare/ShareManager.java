package com.ss.union.sdk.videoshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.os.Looper;
import android.os.Message;

import com.ss.union.base.util.CallbackHandler;
import com.ss.union.login.sdk.activity.MobileActivity;
import com.ss.union.sdk.videoshare.callback.ResultHandler;
import com.ss.union.sdk.videoshare.callback.ShareCallback;
import com.ss.union.sdk.videoshare.model.ShareContent;

public class ShareManager implements CallbackHandler.Callback {
  private static ShareManager instance;
  private ScreenRecordManager screenRecordManager;
  private ShareSession shareSession;
  private CallbackHandler uiHandler;

  public ShareManager() {
    uiHandler = new CallbackHandler(Looper.getMainLooper(), this);
  }

  /**
   * Double-checked lazy init; the field is not volatile, so the second null check under the lock
   * is what prevents two instances.
   */
  public static ShareManager getInstance() {
    if (instance == null) {
      synchronized (ShareManager.class) {
        if (instance == null) {
          instance = new ShareManager();
        }
      }
    }
    return instance;
  }

  /**
   * Starts a screen recording for the activity: makes the record manager (an earlier one is
   * released, dropping its recording) and opens MobileActivity with flow type 16, which asks for
   * the storage permissions and the screen capture. Each result, errors and the end of the
   * recording alike, reaches the ResultHandler on the main thread.
   */
  public void startScreenRecord(Activity activity, ResultHandler resultHandler) {
    if (screenRecordManager != null) {
      screenRecordManager.release();
    }
    screenRecordManager = new ScreenRecordManager(activity, resultHandler);
    Intent intent = new Intent(activity, MobileActivity.class);
    intent.putExtra("flow_type", 16);
    intent.putExtra("bg_transparent", true);
    activity.startActivity(intent);
  }

  /**
   * Stops the recording; code 0 reaches the ResultHandler once the video is written.
   */
  public void stopScreenRecord() {
    if (screenRecordManager != null) {
      screenRecordManager.stopRecording();
    }
  }

  /**
   * Begins a share session for the content, releasing an earlier one; the share response comes
   * back from the other app through BdEntryActivity, which calls the callback.
   */
  public void beginShareSession(Context context, ShareContent content, ShareCallback callback) {
    release();
    shareSession = new ShareSession(context, content, callback);
  }

  /**
   * Throws if no ScreenRecordManager is set, including after its release has cleared it.
   */
  public void startRecording(MediaProjection mediaProjection) {
    screenRecordManager.startRecording(mediaProjection);
  }

  @Override
  public void handleMessage(Message msg) {

  }

  /**
   * Returns null once the record manager has released itself, which callers use to drop late
   * results.
   */
  public CallbackHandler getUiHandler() {
    if (screenRecordManager != null) {
      return screenRecordManager.getUiHandler();
    }
    return null;
  }

  void clearScreenRecordManager() {
    screenRecordManager = null;
  }

  public ShareCallback getShareCallback() {
    if (shareSession == null) {
      return null;
    }
    return shareSession.getListener();
  }

  public ShareContent getContent() {
    if (shareSession == null) {
      return null;
    }
    return shareSession.getContent();
  }

  /**
   * Only the share session is released here; the record manager clears itself through
   * clearScreenRecordManager.
   */
  public void release() {
    if (shareSession != null) {
      shareSession.release();
      shareSession = null;
    }
  }
}
