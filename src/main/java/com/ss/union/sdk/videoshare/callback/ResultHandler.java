/*
 * Receives a screen recording's result code and message on the main thread.
 */
package com.ss.union.sdk.videoshare.callback;

import com.ss.union.sdk.videoshare.result.RecordErrorMessages;

public abstract class ResultHandler {

  public abstract void onRecordResult(RecordErrorMessages errorCode);
}
