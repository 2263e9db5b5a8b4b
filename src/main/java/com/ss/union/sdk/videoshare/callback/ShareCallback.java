/*
 * Receives a share's result: success for code 0, failure otherwise.
 */
package com.ss.union.sdk.videoshare.callback;

import com.ss.union.sdk.videoshare.result.ShareErrorMessages;

public interface ShareCallback {
  void onShareFailure(ShareErrorMessages shareErrorCode);

  void onShareSuccess(ShareErrorMessages shareErrorCode);
}
