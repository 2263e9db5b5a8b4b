/*
 * Sends a map as a JSON POST body asynchronously and reports the outcome through a JsonCallback.
 * Each call builds its own OkHttp client, serializes the map with org.json and enqueues the
 * request. Transport failures and non-2xx statuses go to onError, and a successful body goes to
 * onSuccess.
 */
package com.b.a.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class JsonPoster {

    public static void post(String url, Map<String, Object> params, JsonCallback callback) {
        JSONObject json = new JSONObject(params);
        String bodySerialized = json.toString();

        OkHttpClient client = new OkHttpClient();
        // Five-second connect and read limits with retries off make a slow or refused server fail
        // quickly into onFailure instead of being retried.
        client = client.newBuilder().connectTimeout(5, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false).build();
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, bodySerialized);
        Request request = new Request.Builder().url(url).post(requestBody).build();
        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(final Call call, IOException e) {
                // A transport failure has no HTTP status, so 503 is reported in its place along
                // with the exception text.
                callback.onError(HttpURLConnection.HTTP_UNAVAILABLE, e.getMessage());
            }

            @Override public void onResponse(Call call, final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body and closes it, and surrounding whitespace is
                    // trimmed before delivery.
                    String result = response.body().string().trim();
                    callback.onSuccess(result);
                } else {
                    // Non-2xx responses pass the HTTP status code and reason phrase through
                    // unchanged. The unread body is closed, which frees the connection.
                    response.close();
                    callback.onError(response.code(), response.message());
                }
            }
        });
    }

}
