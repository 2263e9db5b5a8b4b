package com.b.a.net;

/**
 * A callback interface used by {@link JsonPoster}
 */
public interface JsonCallback {

    /**
     * Receives the trimmed response body of a 2xx reply.
     */
    void onSuccess(String response);

    /**
     * errCode is either an HTTP status or 503 for transport failures.
     */
    void onError(int errCode, String errMsg);

}
