/*
 * Stand-in for the share/sign-in SDK's response (com.bytedance.sdk.account.b.c.BaseResp), which no
 * registry here serves. getType() is the response's type as the other app gave it (4: a share
 * response, see open.aweme.c.a.ShareResponse).
 */
package com.bytedance.sdk.account.b.c;

public class BaseResp {
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
