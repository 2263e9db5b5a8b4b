/*
 * Checks SDK start-up through HippoAdManager. Each case checks the onInit(true) or onInit(false)
 * script, the game platform set up with the config's ids, and the two-call arming sequence. The
 * config is fetched from the mock server, with the bundled copy used on a 500 and init failing on
 * a blank reply. HippoAdSdk.init reports error code 502 for a non-Activity context. Two tests set
 * GlobalFlags.initialized by hand before calling in.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;

import com.b.a.callback.AdInitListener;
import com.b.a.config.ConfigLoader;
import com.b.a.core.GlobalFlags;
import com.b.a.core.HippoAdSdk;
import com.ss.union.game.sdk.GameSdkManager;
import com.ss.union.game.sdk.SdkInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class HippoAdManagerInitTest extends GameHostTestBase {

    @Test
    public void initFromBundledConfigReportsSuccessToScript() {
        startSdk();
        assertEquals(1, received("onInit(true)"));
        // Platform init is reported to analytics, here for xiaomi.
        assertEquals(1, logged("Umeng", "onEvent hp_sdk_ad_platform_init", "platform=xiaomi"));
    }

    @Test
    public void initStartsTheSsGamePlatform() {
        startSdk();
        SdkInfo info = GameSdkManager.getInstance().getSdkInfo();
        // The config's app id, share app id and ad app id, in the order initGamePlatform passes them.
        assertEquals("160001 aw0001 5000001 jrtt",
                info.getAppId() + " " + info.getClientKey() + " " + info.getAppName() + " " + info.getChannel());
        // The game platform keeps the application context, not the activity.
        assertEquals(activity.getApplicationContext(), GameSdkManager.getInstance().getContext());
    }

    @Test
    public void firstInitCallOnlyArmsTheSdk() {
        // setContext makes the first call once the permission is there; the script makes the second.
        GlobalFlags.initialized = true;
        HippoAdManager.setContext(activity);
        idle();
        // setContext alone sends nothing to the script.
        assertEquals(0, scripts().size());
        HippoAdManager.initHippoSDK();
        idle();
        assertEquals(1, received("onInit(true)"));
    }

    @Test
    public void initBeforeSetContextReportsFailureToScript() {
        // Following the arming test above, two calls are needed to get the single onInit(false)
        // reply.
        HippoAdManager.initHippoSDK();
        HippoAdManager.initHippoSDK();
        assertEquals(1, received("onInit(false)"));
    }

    @Test
    public void initFromServerUsesItsConfigAndSendsTheAppInfo() throws Exception {
        startSdkFromServer(bundledConfigWith("\"version\": \"1.3.0\"", "\"version\": \"9.9.9\""));
        assertEquals(1, received("onInit(true)"));
        // configVersion takes the served 9.9.9, while the request body below still reports
        // ver_name 1.3.0.
        assertEquals("9.9.9", ConfigLoader.configVersion);
        // takeRequest waits up to one second and gives null if no request arrived.
        RecordedRequest request = server.takeRequest(1, TimeUnit.SECONDS);
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(activity.getPackageName(), body.getString("pkg_name"));
        assertEquals("1.3.0", body.getString("ver_name"));
        assertEquals(30, body.getInt("ver_code"));
    }

    @Test
    public void serverErrorFallsBackToBundledConfig() throws Exception {
        startSdkFromServer(new MockResponse().setResponseCode(500));
        assertEquals(1, received("onInit(true)"));
        // After a 500 reply, configVersion keeps the bundled 1.3.0.
        assertEquals("1.3.0", ConfigLoader.configVersion);
    }

    @Test
    public void emptyServerReplyFailsInit() throws Exception {
        // A blank body makes init fail; it does not fall back to the bundled config.
        startSdkFromServer(new MockResponse().setBody("  "));
        assertEquals(1, received("onInit(false)"));
    }

    @Test
    public void nonActivityContextFailsWith502() {
        GlobalFlags.initialized = true;
        // A one-element array lets the anonymous listener write the code; 0 means no failure was
        // reported.
        final int[] code = {0};
        HippoAdSdk.init(RuntimeEnvironment.getApplication(), new AdInitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailure(int errorCode, String errorMsg) {
                code[0] = errorCode;
            }
        });
        assertEquals(502, code[0]);
    }
}
