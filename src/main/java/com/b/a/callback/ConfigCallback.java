/*
 * Receives the config JSON text, or an error code and message, from fetchConfig.
 */
package com.b.a.callback;

public interface ConfigCallback {
    void onConfigLoaded(String jsonConfig);

    void onConfigFailed(int errorCode, String errorMessage);
}
