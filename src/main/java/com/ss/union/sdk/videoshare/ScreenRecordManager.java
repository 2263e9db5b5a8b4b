/*
 * Runs one screen recording: the MediaProjection is sent to a worker-thread handler, and every
 * outcome comes back on the main looper. Outcomes arrive either as message 1001 from the
 * projection fragment or as the local low-storage check. Each one goes through dispatchResult,
 * which calls the ResultHandler, shows a toast, logs the code and then calls release. release
 * drops the references and queued messages, tells the worker to quit and detaches from
 * ShareManager, which builds a new manager for each startScreenRecord.
 */
package com.ss.union.sdk.videoshare;

import android.app.Activity;
import android.media.projection.MediaProjection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.ss.union.base.util.CallbackHandler;
import com.ss.union.base.util.Logger;
import com.ss.union.base.util.StorageUtil;
import com.ss.union.base.util.ToastUtil;
import com.ss.union.login.sdk.util.EventLogger;
import com.ss.union.sdk.videoshare.callback.ResultHandler;
import com.ss.union.sdk.videoshare.result.RecordErrorMessages;

public class ScreenRecordManager implements CallbackHandler.Callback {
  public static final Mode DEFAULT_MODE = Mode.LIGHT;
  protected EventLogger eventReporter;
  private Activity activity;
  private ResultHandler resultHandler;
  private CallbackHandler uiHandler;
  private Handler handler;
  private RecordErrorMessages errorMessages;

  /**
   * Results come to the main looper; the recording itself runs on a worker thread of its own
   * (RecordWorker), which quits when the manager is released.
   */
  public ScreenRecordManager(Activity activity, ResultHandler resultHandler) {
    this.activity = activity;
    this.resultHandler = resultHandler;
    this.uiHandler = new CallbackHandler(Looper.getMainLooper(), this);
    // Each manager starts its own HandlerThread, so messages sent to handler are processed off the
    // main thread.
    HandlerThread workerThread = new HandlerThread("SR_Worker");
    workerThread.start();
    this.handler = new Handler(workerThread.getLooper(), new RecordWorker(activity.getApplicationContext(), uiHandler));
    this.errorMessages = new RecordErrorMessages();
    this.eventReporter = new EventLogger("Light_GAME");
  }

  /**
   * Needs activity, so it has to run before release sets activity to null.
   */
  private void reportError(int code) {
    eventReporter.logEventWithCode(activity, "screen_record", "screen_record_error", code);
  }

  /**
   * Runs on the main looper in a fixed order: callback, toast, event, then release. Moving release
   * earlier would pass a null activity to the toast and the logger.
   */
  private void dispatchResult(final RecordErrorMessages errorMessages) {
    uiHandler.post(new Runnable() {
      @Override
      public void run() {
        resultHandler.onRecordResult(errorMessages);
        ToastUtil.show(activity, errorMessages.getMessage());
        reportError(errorMessages.getCode());
        release();
      }
    });

  }

  public CallbackHandler getUiHandler() {
    return uiHandler;
  }

  void startRecording(MediaProjection mediaProjection) {
    // not enough free storage left to record
    if (StorageUtil.getAvailableSpace() <= 10) {
      errorMessages.setCode(-2006);
      dispatchResult(errorMessages);
    } else {
      // The projection travels as the message object for the worker to read.
      Message message = handler.obtainMessage(RecordWorker.MSG_RECORD);
      message.obj = mediaProjection;
      handler.sendMessage(message);
    }

  }

  void stopRecording() {
    handler.sendEmptyMessage(RecordWorker.MSG_STOP);
  }

  @Override
  public void handleMessage(Message msg) {
    // 1001 carries a record result posted by the projection fragment
    if (msg.what == 1001) {
      // The cast relies on sender ProjectionFragment.reportError always attaching a
      // RecordErrorMessages.
      dispatchResult((RecordErrorMessages) msg.obj);
    }
  }

  public void release() {
    Logger.debug("SR_Manager", "release");
    activity = null;
    resultHandler = null;
    // Queued messages are removed before MSG_QUIT is sent; in the reverse order the quit message
    // would be removed along with them.
    uiHandler.removeCallbacksAndMessages(null);
    handler.removeCallbacksAndMessages(null);
    handler.sendEmptyMessage(RecordWorker.MSG_QUIT);
    // After this, ShareManager.getUiHandler returns null, so later fragment errors are dropped.
    ShareManager.getInstance().clearScreenRecordManager();
  }

  public enum Mode {
    LIGHT,
    UNION,
  }

}
