package com.ss.union.sdk.videoshare;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import com.ss.union.base.util.CallbackHandler;
import com.ss.union.base.util.Logger;
import com.ss.union.sdk.videoshare.result.RecordErrorMessages;

import java.io.File;

/**
 * The worker handler's callback of ScreenRecordManager, on a thread of its own. Message 102 carries
 * the MediaProjection, whose screen is recorded into an mp4 file (in the app's external Movies
 * folder) with MediaRecorder through a virtual display; 103 stops the recording with code 0; 104
 * drops a recording without a result and quits the thread. Results go to the UI handler as message
 * 1001, the path the projection fragment's errors take to dispatchResult.
 */
class RecordWorker implements Handler.Callback {
  /**
   * Codes of the worker handler's messages. 103 and 104 are handled safely whether or not a
   * recording is running.
   */
  static final int MSG_RECORD = 102;
  static final int MSG_STOP = 103;
  static final int MSG_QUIT = 104;
  private static final String TAG = "SR_Worker";
  /**
   * Marks a finish that posts no result. It differs from 0 and from every negative code used here.
   */
  private static final int NO_RESULT = Integer.MIN_VALUE;

  private final Context context;
  private final CallbackHandler uiHandler;
  private MediaProjection projection;
  private MediaRecorder recorder;
  private VirtualDisplay virtualDisplay;
  private File videoFile;

  /**
   * Runs on the worker thread, because it is registered with a handler on the worker's looper.
   */
  private final MediaProjection.Callback projectionCallback = new MediaProjection.Callback() {
    @Override
    public void onStop() {
      // Stopped from outside (the system's own control) while recording: the user cancelled it.
      finish(-2004);
    }
  };

  RecordWorker(Context context, CallbackHandler uiHandler) {
    this.context = context;
    this.uiHandler = uiHandler;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case MSG_RECORD:
        record((MediaProjection) msg.obj);
        return true;
      case MSG_STOP:
        // With no recording, finish() returns at once, so a stop posts no result.
        if (recorder == null) {
          Logger.debug(TAG, "stop: not recording");
        }
        finish(0);
        return true;
      case MSG_QUIT:
        finish(NO_RESULT);
        // quitSafely still handles messages that are already due. Later ones are dropped.
        Looper.myLooper().quitSafely();
        return true;
      default:
        return false;
    }
  }

  /**
   * Runs on the worker thread. A null projection reports -2002 without creating a file or a
   * recorder.
   */
  private void record(MediaProjection mediaProjection) {
    if (mediaProjection == null) {
      postResult(-2002);
      return;
    }
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    // Video encoders take even sizes.
    int width = metrics.widthPixels / 2 * 2;
    int height = metrics.heightPixels / 2 * 2;
    // Null when external storage is unavailable. The app's internal files folder is used instead.
    File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
    if (dir == null) {
      dir = context.getFilesDir();
    }
    dir.mkdirs();
    // The millisecond timestamp keeps successive recordings from overwriting each other.
    videoFile = new File(dir, "screen_record_" + System.currentTimeMillis() + ".mp4");
    projection = mediaProjection;
    recorder = new MediaRecorder();
    try {
      recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
      recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
      recorder.setOutputFile(videoFile.getAbsolutePath());
      recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
      recorder.setVideoSize(width, height);
      recorder.setVideoFrameRate(30);
      // Four bits per pixel per second, e.g. 1080x1920 gives 8,294,400 bit/s. Even a 3840x2160
      // screen stays far inside int range.
      recorder.setVideoEncodingBitRate(4 * width * height);
      recorder.prepare();
      // Registered before the display exists, so a stop from outside during capture is always
      // seen.
      projection.registerCallback(projectionCallback, new Handler(Looper.myLooper()));
      // The recorder's input surface is only valid after prepare(), so this must follow it and
      // precede start().
      virtualDisplay = projection.createVirtualDisplay("screen_record", width, height, metrics.densityDpi,
          DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.getSurface(), null, null);
      recorder.start();
      Logger.debug(TAG, "recording " + width + "x" + height + " into " + videoFile);
    } catch (Exception e) {
      Logger.error(TAG, "cannot record: " + e);
      // The recorder is already set here, so finish() releases whatever was set up and deletes the
      // file.
      finish(-2007);
    }
  }

  /**
   * Ends the recording, if any, and reports the code; a recording that holds no video (stop
   * fails) reports -2008, and only a recording that ends with 0 keeps its file.
   */
  private void finish(int code) {
    if (recorder == null) {
      return;
    }
    try {
      // MediaRecorder throws here when it received no valid data, for example when start() never
      // ran.
      recorder.stop();
    } catch (RuntimeException e) {
      Logger.error(TAG, "stop: " + e);
      if (code == 0) {
        code = -2008;
      }
    }
    recorder.release();
    recorder = null;
    if (virtualDisplay != null) {
      virtualDisplay.release();
      virtualDisplay = null;
    }
    // Unregistered before stop(), so stopping the projection ourselves is not reported back as
    // -2004.
    projection.unregisterCallback(projectionCallback);
    projection.stop();
    projection = null;
    if (code == 0) {
      Logger.debug(TAG, "recorded " + videoFile);
    } else if (videoFile.delete()) {
      Logger.debug(TAG, "dropped " + videoFile);
    }
    // Quitting reports nothing, since the UI side is going away.
    if (code != NO_RESULT) {
      postResult(code);
    }
  }

  private void postResult(int code) {
    RecordErrorMessages errorMessages = new RecordErrorMessages();
    errorMessages.setCode(code);
    // 1001 is the UI handler's result message, the same one the projection fragment's errors use.
    Message message = uiHandler.obtainMessage(1001);
    message.obj = errorMessages;
    uiHandler.sendMessage(message);
  }
}
