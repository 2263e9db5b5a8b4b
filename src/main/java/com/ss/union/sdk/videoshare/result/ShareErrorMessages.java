/*
 * Maps share result codes to the message toasted and passed to ShareCallback. -202 is set locally
 * for an intent that cannot be handled; the other codes arrive as the ShareResponse error code,
 * with 0 meaning success.
 */
package com.ss.union.sdk.videoshare.result;

import com.ss.union.sdk.common.result.ErrorMessages;

public class ShareErrorMessages extends ErrorMessages {
  public ShareErrorMessages() {

    this.messages.put(-202, "视频被UFO抓走了(>\ufe4f<)");
    this.messages.put(-1001, "您还没有抖音哦，请下载最新版本后进行分享");
    this.messages.put(-1002, "您的抖音版本或系统版本过低，请升级后再进行尝试");
    this.messages.put(-1003, "您好，您发布的内容有误，请稍后重试");
    this.messages.put(-1004, "您好，您发布的内容有误，请稍后重试");
    this.messages.put(-1005, "您好，分享功能需要访问外部存储权限，请授权后重试");

    this.messages.put(0, "内容发布成功");
    this.messages.put(-1, "内容发布失败");
    this.messages.put(-2, "您已取消分享");
    this.messages.put(-3, "内容发布失败");
    this.messages.put(-4, "没有分享权限");
    this.messages.put(-5, "内容不符合发布要求");
  }
}
