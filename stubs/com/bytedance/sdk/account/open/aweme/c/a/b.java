/*
 * Stand-in for the share SDK's share response (com.bytedance.sdk.account.open.aweme.c.a.b), which
 * no registry here serves: a response of type 4 whose field d is the error code the other app
 * sent back (0 published, negative codes for failures).
 */
package com.bytedance.sdk.account.open.aweme.c.a;

public class b extends com.bytedance.sdk.account.b.c.b {
    public static final int TYPE = 4;

    public int d;

    public b(int errorCode) {
        super(TYPE);
        this.d = errorCode;
    }
}
