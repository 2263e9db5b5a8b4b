/*
 * Stand-in for the share/sign-in SDK's request (com.bytedance.sdk.account.b.c.BaseReq), which no
 * registry here serves. The project only receives it in its handler and reads nothing from it.
 */
package com.bytedance.sdk.account.b.c;

public class BaseReq {
}
