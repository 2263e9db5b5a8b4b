/*
 * Stand-in for the share/sign-in SDK's event handler (com.bytedance.sdk.account.b.a.ApiEventHandler),
 * which no registry here serves. The activity that receives the other app's answer implements it;
 * the API (open.aweme.a.AwemeApi) calls one of its three methods for each intent it is given.
 */
package com.bytedance.sdk.account.b.a;

import android.content.Intent;

import com.bytedance.sdk.account.b.c.BaseReq;
import com.bytedance.sdk.account.b.c.BaseResp;

public interface ApiEventHandler {
    /** A request that another app sent to this one. */
    void onReq(BaseReq request);

    /** A response that the other app sent back, with its type in getType(). */
    void onResp(BaseResp response);

    /** An intent that carries no readable request or response. */
    void onErrorIntent(Intent intent);
}
