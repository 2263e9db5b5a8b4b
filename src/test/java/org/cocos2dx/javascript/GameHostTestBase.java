package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.b.a.config.ConfigLoader;
import com.b.a.core.GlobalFlags;
import com.b.a.core.HippoAdSdk;
import com.b.a.core.ModuleDispatcher;
import com.b.a.sdk.ByteDanceAdapter;
import com.b.a.sdk.XiaomiAdapter;
import com.sydedex.ads.base.BaseAds;
import com.sydedex.ads.util.AdLog;
import com.sydedex.ads.util.JsonUtil;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A game host as the Cocos2d-x game is: an engine activity that hands itself to HippoAdManager.
 * The SDK keeps its state in statics, which Robolectric keeps between tests, so each test starts
 * from cleared statics.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHostTestBase {
    /**
     * Built fresh in setUpHost for each test.
     */
    protected Cocos2dxActivity activity;
    /**
     * Stays null unless a test starts the SDK from a server; stopServer only shuts down a server
     * that was started.
     */
    protected MockWebServer server;

    @Before
    public void setUpHost() throws Exception {
        // Every class here keeps SDK state in statics. A class left out of this list carries its
        // values into the next test.
        for (Class<?> type : new Class<?>[]{HippoAdManager.class, HippoAdSdk.class, ModuleDispatcher.class,
                BaseAds.class, ByteDanceAdapter.class, XiaomiAdapter.class, GlobalFlags.class}) {
            clearStatics(type);
        }
        // Tests count log lines, so SDK logging is switched on.
        AdLog.enabled = true;
        // Nothing listens on port 1 of loopback, so a fetch fails at once; tests that want a
        // server point this at their own.
        ConfigLoader.configUrl = "http://127.0.0.1:1/getConfig";
        // Cleared before the activity is built, so logged() counts lines from this test only,
        // including the activity's own.
        ShadowLog.clear();
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        // Granted after the activity is built. setContext only makes its first init call once this
        // permission is there.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Booleans become false and other references become null. Numbers and chars keep their values.
     * Final and synthetic fields are left alone.
     */
    private static void clearStatics(Class<?> type) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(null);
            // A collection or map is emptied in place, so an object that other code already holds
            // is emptied too.
            if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            } else if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else if (field.getType() == boolean.class) {
                field.setBoolean(null, false);
            } else if (!field.getType().isPrimitive()) {
                field.set(null, null);
            }
        }
    }

    /** Starts the SDK as the game does: setContext, then the script's initHippoSDK, from the bundled config. */
    protected void startSdk() {
        // Set before setContext, as in firstInitCallOnlyArmsTheSdk. startSdkFromServer leaves it
        // as setUpHost cleared it.
        GlobalFlags.initialized = true;
        HippoAdManager.setContext(activity);
        HippoAdManager.initHippoSDK();
        // Runs the init work posted to the main looper, including the script's onInit.
        idle();
    }

    /** Starts the SDK as the game does, with the config that a loopback server replies. */
    protected void startSdkFromServer(MockResponse reply) throws Exception {
        server = new MockWebServer();
        server.enqueue(reply);
        server.start();
        // Replaces the port-1 address from setUpHost with this server's address.
        ConfigLoader.configUrl = server.url("/api/v2/getConfig").toString();
        HippoAdManager.setContext(activity);
        HippoAdManager.initHippoSDK();
        // The reply arrives on okhttp's thread and init ends on the main looper: idle until the
        // script hears of it.
        for (int i = 0; i < 200 && received("onInit(") == 0; i++) {
            idle();
            Thread.sleep(20);
        }
        // Runs whatever was posted after the script heard onInit.
        idle();
    }

    /** The bundled config with pieces of its text replaced (text, replacement, ...), as a server reply. */
    protected MockResponse bundledConfigWith(String... replacements) {
        String config = JsonUtil.readAssetToString("hippo-ads-config.json", activity);
        // The arguments must come in pairs, text then replacement. An odd count throws on the last
        // text. replace() changes every occurrence of a text, not only the first.
        for (int i = 0; i < replacements.length; i += 2) {
            // A missing text fails here, instead of sending the config unchanged and letting the
            // test pass for the wrong reason.
            if (!config.contains(replacements[i])) {
                throw new AssertionError("not in the bundled config: " + replacements[i]);
            }
            config = config.replace(replacements[i], replacements[i + 1]);
        }
        return new MockResponse().setBody(config);
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    protected static void idle() {
        // Runs only the tasks due on the main looper now. It does not wait for work on other
        // threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The scripts the game's JavaScript side received, in order. */
    protected static List<String> scripts() {
        return messages("Cocos2dxJavascriptJavaBridge");
    }

    protected static List<String> messages(String tag) {
        List<String> result = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            result.add(item.msg);
        }
        return result;
    }

    /** Counts the messages under the tag that contain every one of the parts. */
    protected static int logged(String tag, String... parts) {
        int count = 0;
        for (String message : messages(tag)) {
            boolean all = true;
            for (String part : parts) {
                // With no parts given, every message under the tag counts.
                all &= message.contains(part);
            }
            if (all) {
                count++;
            }
        }
        return count;
    }

    /** Counts the scripts that contain the given call, e.g. "onAdLoad('hp_reward')". */
    protected static int received(String call) {
        return logged("Cocos2dxJavascriptJavaBridge", call);
    }
}
