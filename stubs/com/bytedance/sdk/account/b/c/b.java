/*
 * Stand-in for the share/sign-in SDK's response (com.bytedance.sdk.account.b.c.b), which no
 * registry here serves. a() is the response's type as the other app gave it (4: a share response,
 * see open.aweme.c.a.b).
 */
package com.bytedance.sdk.account.b.c;

public class b {
    private final int type;

    public b(int type) {
        this.type = type;
    }

    public int a() {
        return type;
    }
}
