/*
 * Stand-in for the share/sign-in SDK's event handler (com.bytedance.sdk.account.b.a.a), which no
 * registry here serves. The activity that receives the other app's answer implements it; the
 * API (open.aweme.a.a) calls one of its three methods for each intent it is given.
 */
package com.bytedance.sdk.account.b.a;

import android.content.Intent;

public interface a {
    /** A request that another app sent to this one. */
    void a(com.bytedance.sdk.account.b.c.a request);

    /** A response that the other app sent back, with its type in a(). */
    void a(com.bytedance.sdk.account.b.c.b response);

    /** An intent that carries no readable request or response. */
    void a(Intent intent);
}
