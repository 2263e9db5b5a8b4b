package com.ss.union;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The parameters of each event of that name that reached the event SDK (its log, tag "AppLog"). */
public final class AppLogEvents {
  private AppLogEvents() {
  }

  /**
   * Lists the parameters in log order. It is empty when no such event was logged.
   */
  public static List<String> of(String name) {
    List<String> params = new ArrayList<>();
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
      // The trailing space keeps "login" from also matching an event named "login_x".
      if (item.msg.startsWith("onEvent " + name + " ")) {
        params.add(item.msg.substring(("onEvent " + name + " ").length()));
      }
    }
    return params;
  }

  /**
   * Null when the event never reached the log.
   */
  public static String last(String name) {
    List<String> params = of(name);
    return params.isEmpty() ? null : params.get(params.size() - 1);
  }
}
