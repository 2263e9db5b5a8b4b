package com.ss.union.sdk.videoshare;

import android.media.projection.MediaProjection;
import android.os.Looper;
import android.os.Message;

import com.ss.union.base.util.CallbackHandler;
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
