/*
 * Stand-in for the share SDK's share response (com.bytedance.sdk.account.open.aweme.c.a
 * .ShareResponse), which no registry here serves: a response of type 4 whose field errorCode is
 * the error code the other app sent back (0 published, negative codes for failures).
 */
package com.bytedance.sdk.account.open.aweme.c.a;

import com.bytedance.sdk.account.b.c.BaseResp;

public class ShareResponse extends BaseResp {
    public static final int TYPE = 4;

    public int errorCode;

    public ShareResponse(int errorCode) {
        super(TYPE);
        this.errorCode = errorCode;
    }
}
