/*
 * Obtains storage permission and screen-capture consent, then hands the resulting MediaProjection
 * to ShareManager to start recording. onActivityCreated fetches the MediaProjectionManager and
 * calls requestPermissions. From API 23 on, that asks for both storage permissions unless they are
 * already granted; otherwise it goes straight to the capture intent. Both answers come back under
 * request code 10. A failure is sent as message 1001 carrying a RecordErrorMessages to the record
 * manager's UI handler, and success and failure both finish the host activity.
 */
package com.ss.union.sdk.videoshare.fragment;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.base.ui.BaseFragment;
import com.ss.union.base.util.CallbackHandler;
import com.ss.union.base.util.FragmentHelper;
import com.ss.union.sdk.videoshare.ShareManager;
import com.ss.union.sdk.videoshare.result.RecordErrorMessages;

public class ProjectionFragment extends BaseFragment implements FragmentHelper.Callback {
  private MediaProjectionManager projectionManager;
  private Activity activity;

  private void requestPermissions() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      // PERMISSION_GRANTED is 0 and DENIED is -1, so the sum equals GRANTED only when both are
      // granted; one denied gives -1 and triggers the request.
      if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) + activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
        // request code 10 is shared by the permission and the screen capture requests
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
      } else {
        startCaptureIntent();
      }
    } else {
      // Below API 23 permissions are granted at install, so no runtime request is made.
      startCaptureIntent();
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private void startCaptureIntent() {
    // If onActivityCreated returned before setting the manager, nothing is started, reported or
    // finished.
    if (projectionManager != null) {
      Intent captureIntent = projectionManager.createScreenCaptureIntent();
      // Reports -2001 when no activity on the device can show the capture consent screen.
      if (activity.getPackageManager().resolveActivity(captureIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
        startActivityForResult(captureIntent, 10);
      } else {
        reportError(-2001);
      }
    }
  }

  private void finishActivity() {
    if (!activity.isFinishing()) {
      activity.finish();
    }
  }

  private void reportError(int code) {
    CallbackHandler uiHandler = ShareManager.getInstance().getUiHandler();
    // With no record manager the error is dropped and the activity is not finished.
    if (uiHandler == null) {
      return;
    }
    RecordErrorMessages errorMessages = new RecordErrorMessages();
    errorMessages.setCode(code);
    Message message = uiHandler.obtainMessage(1001);
    message.obj = errorMessages;
    uiHandler.sendMessage(message);
    finishActivity();
  }

  @Override
  public boolean shouldCloseOnDetach() {
    return true;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    activity = getActivity();
    if (activity == null) {
      return;
    }
    projectionManager = (MediaProjectionManager) activity.getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    requestPermissions();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // A refusal, cancellation or any other request code reports -1004.
    if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
      MediaProjection mediaProjection = projectionManager.getMediaProjection(resultCode, data);
      // Assumes startScreenRecord already created the record manager, since
      // ShareManager.startRecording calls it directly.
      ShareManager.getInstance().startRecording(mediaProjection);
      finishActivity();
    } else {
      reportError(-1004);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, @Nullable int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == 10) {
      // Both entries must be granted, in the order requested; an empty or short array, as when the
      // dialog is dismissed, reports -2003.
      if (grantResults != null && grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
        startCaptureIntent();
      } else {
        reportError(-2003);
      }
    }
  }
}
