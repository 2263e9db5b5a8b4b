/*
 * Maps screen-recording result codes to the message that is toasted and handed to ResultHandler.
 * The shown code sets -1004 for a refused capture, -2001 when no capture screen exists, -2003 for
 * denied storage permission and -2006 for low storage.
 */
package com.ss.union.sdk.videoshare.result;

import com.ss.union.sdk.common.result.ErrorMessages;

public class RecordErrorMessages extends ErrorMessages {

  public RecordErrorMessages() {

    this.messages.put(0, "您好，屏幕录制已完成");
    this.messages.put(-1004, "您好，您已取消屏幕录制");
    this.messages.put(-2001, "您好，您的系统暂不支持录屏服务");
    this.messages.put(-2002, "您好，您的系统暂不支持录屏服务");
    this.messages.put(-2003, "您好，录屏服务需要访问外部存储权限，请授权后重试");
    this.messages.put(-2004, "您好，您已取消继续录制屏幕");
    this.messages.put(-2005, "您好，您已超过最大屏幕录制时长，已为您自动结束屏幕录制");
    this.messages.put(-2006, "您好，本地存储空间不足，无法继续录制，请清理空间后再继续录屏");
    this.messages.put(-2007, "系统错误，请稍后再试");
    this.messages.put(-2008, "您好，由于录制的视频过短，无法分享");
  }
}
