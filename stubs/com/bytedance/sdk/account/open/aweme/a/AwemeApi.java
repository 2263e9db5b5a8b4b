/*
 * Stand-in for the share SDK's API (com.bytedance.sdk.account.open.aweme.a.AwemeApi), which no
 * registry here serves; open.aweme.impl.AwemeApiImpl.create(Activity) makes one.
 * handleIntent(Intent, handler) reads the response that the other app put into the intent's extras
 * and passes it to the handler:
 *   EXTRA_RESPONSE_TYPE  (int)  the response type; 4 is a share response
 *   EXTRA_ERROR_CODE     (int)  for a share response, its error code (0 published)
 * A share response without an error code, or an intent without a response type, is not readable:
 * it goes to the handler's onErrorIntent(Intent). Returns whether a response was read.
 */
package com.bytedance.sdk.account.open.aweme.a;

import android.content.Intent;

import com.bytedance.sdk.account.b.a.ApiEventHandler;

public interface AwemeApi {
    String EXTRA_RESPONSE_TYPE = "com.bytedance.sdk.account.extra.RESPONSE_TYPE";
    String EXTRA_ERROR_CODE = "com.bytedance.sdk.account.extra.ERROR_CODE";

    boolean handleIntent(Intent intent, ApiEventHandler handler);
}
