/*
 * Holds one share's content and callback for BdEntryActivity to read through ShareManager. release
 * unregisters the receiver field and then clears the listener and content, so the getters return
 * null afterwards.
 */
package com.ss.union.sdk.videoshare;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.ss.union.base.util.Logger;
import com.ss.union.sdk.videoshare.callback.ShareCallback;
import com.ss.union.sdk.videoshare.model.ShareContent;

public class ShareSession {
  private ShareCallback listener;
  private ShareContent content;
  private Context context;
  private BroadcastReceiver receiver;

  ShareSession(Context context, ShareContent content, ShareCallback listener) {
    this.context = context;
    this.content = content;
    this.listener = listener;
  }

  private void unregisterScreenReceiver() {
    // Any exception from unregistering is caught and logged, so release still goes on to clear the
    // fields.
    try {
      context.unregisterReceiver(receiver);
    } catch (Exception e) {
      Logger.error("share", e.getMessage());
    }
  }

  ShareContent getContent() {
    return content;
  }

  public void release() {
    unregisterScreenReceiver();
    listener = null;
    content = null;
  }

  ShareCallback getListener() {
    return listener;
  }
}
