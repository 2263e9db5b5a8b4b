/*
 * Describes what is shared: its type, which selects the success event name, and the component
 * opened once the share ends.
 */
package com.ss.union.sdk.videoshare.model;

public class ShareContent {
  /**
   * 分享的内容类型
   */
  public ContentType type;
  /**
   * 分享成功/失败后需要打开的组件名
   */
  public String componentName;

  /**
   * 分享内容类型
   */
  public enum ContentType {
    PICTURE("ww"),
    VIDEO("ss"),
    ;

    String code;

    ContentType(String code) {
      this.code = code;
    }
  }

}
