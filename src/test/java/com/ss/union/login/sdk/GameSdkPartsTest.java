/*
 * Checks, under Robolectric, the login-side pieces that work once GameSdk.init has an app id,
 * client key and channel: request signing, prompt strings per variant, stored login preferences,
 * event logging with an error code, the server paths and the resource id map. Each test starts the
 * SDK again in setUp. The event checks read back what reached the Android log through
 * AppLogEvents.
 */
package com.ss.union.login.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;

import com.ss.union.AppLogEvents;
import com.ss.union.core.net.RequestParam;
import com.ss.union.game.sdk.GameSdk;
import com.ss.union.game.sdk.b.SdkInfoBuilder;
import com.ss.union.login.sdk.util.EventLogger;
import com.ss.union.sdk.ResourceIds;
import com.ss.union.sdk.SdkVariant;
import com.ss.union.sdk.common.SdkConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The game SDK's login parts after its start (com.ss.union.game.sdk.GameSdk), as SsGameSdk starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkPartsTest {
  /**
   * Robolectric's application, used for the SDK start, the preference file and the string lookups
   * below.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  @Before
  public void setUp() {
    // Each test body therefore sees the SDK started with client key key-1 and channel jrtt.
    start("key-1");
  }

  private void start(String clientKey) {
    GameSdk.init(context, new SdkInfoBuilder("app-1", clientKey, null).setChannel("jrtt").build());
  }

  private static Map<String, String> signedParams(String clientKey, boolean post) {
    List<RequestParam> params = new ArrayList<>();
    // An empty anonymous subclass is enough to create SignedLoginSdk here. addSignedParams appends
    // to the list, and the loop below flattens it into a map, so a name repeated in the list keeps
    // its last value.
    new SignedLoginSdk(RuntimeEnvironment.getApplication(), new SdkInfoBuilder("app-1", clientKey, "game").setChannel("jrtt").build()) {
    }.addSignedParams(params, post);
    Map<String, String> map = new HashMap<>();
    for (RequestParam p : params) {
      map.put(p.name, p.value);
    }
    return map;
  }

  @Test
  public void signsWithClientKeyOnly() throws Exception {
    Map<String, String> params = signedParams("key-1", true);
    assertEquals("app-1", params.get("app_id"));
    assertEquals("jrtt", params.get("channel"));
    // The expected sign is rebuilt here: the signed fields are sorted by name (client_key, magic,
    // method, timestamp, version) and joined as name=value with &, using the timestamp the SDK
    // chose. The whole string is URL-encoded, put through HMAC-SHA256 keyed with the client key,
    // and Base64-encoded with no line breaks.
    String joined = "client_key=key-1&magic=SIGN_MAGIC_PLACEHOLDER&method=post&timestamp=" + params.get("timestamp") + "&version=30";
    Mac mac = Mac.getInstance("HmacSHA256");
    mac.init(new SecretKeySpec("key-1".getBytes("UTF-8"), "HmacSHA256"));
    String expected = Base64.encodeToString(mac.doFinal(URLEncoder.encode(joined, "utf-8").getBytes("UTF-8")), Base64.NO_WRAP);
    assertEquals(expected, params.get("sign"));

    // With a null client key the request still carries app_id, but signing is skipped, so neither
    // timestamp nor sign appears.
    params = signedParams(null, false);
    assertEquals("app-1", params.get("app_id"));
    assertFalse(params.containsKey("timestamp") || params.containsKey("sign"));
  }

  @Test
  public void promptStringsFollowTheVariant() {
    // A null SDK info is passed because only the prompt-string lookup is exercised.
    SignedLoginSdk sdk = new SignedLoginSdk(context, null) {
    };
    Map<String, Integer> news = new HashMap<>();
    Map<String, Integer> essay = new HashMap<>();
    sdk.putPromptStrings(SdkVariant.NEWS, news);
    sdk.putPromptStrings(SdkVariant.ESSAY, essay);
    // Both variants must define the same eight keys. Each key maps to a nonzero resource id that
    // differs between the variants, so a key added to one variant must be added to the other.
    assertEquals(8, news.size());
    assertEquals(news.keySet(), essay.keySet());
    for (String key : news.keySet()) {
      assertTrue(key, news.get(key) != 0 && essay.get(key) != 0);
      assertNotEquals(key, news.get(key), essay.get(key));
    }
    // Resolving sdk_name through the context confirms that each variant points at its own string
    // resource.
    assertEquals("今日头条", context.getString(news.get("sdk_name")));
    assertEquals("内涵段子", context.getString(essay.get("sdk_name")));
  }

  @Test
  public void loginPrefsSaveLoadAndMergeFromJson() throws Exception {
    SharedPreferences stored = context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE);
    // The values go straight into the preference file before LoginPrefs exists, so load must read
    // them from disk. save then writes back every field, including the float-button flag that was
    // never stored.
    stored.edit().putString("last_login_mobile", "13800000000").putInt("has_set_password", 1).apply();
    LoginPrefs prefs = new LoginPrefs(new SdkConfig(context, "login_prefs"));
    prefs.load();
    prefs.save();
    assertEquals("13800000000", stored.getString("last_login_mobile", null));
    assertEquals(1, stored.getInt("has_set_password", -1));
    // A missing key_allow_game_float_btn loads as 1, and save persists that default.
    assertEquals("absent flag loads as allowed", 1, stored.getInt("key_allow_game_float_btn", -1));

    // updateFromJson returns true only when it changed a value and saved. The stored mobile number
    // survives the merge.
    assertTrue(prefs.updateFromJson(new JSONObject("{\"key_allow_game_float_btn\":0}")));
    assertEquals(0, stored.getInt("key_allow_game_float_btn", -1));
    assertEquals("13800000000", stored.getString("last_login_mobile", null));

    // The file is changed behind LoginPrefs while its in-memory flag is still 0. So -1 is ignored,
    // 0 is no change, both calls return false, and the 5 on disk stays.
    stored.edit().putInt("key_allow_game_float_btn", 5).apply();
    assertFalse("negative ignored, nothing saved", prefs.updateFromJson(new JSONObject("{\"key_allow_game_float_btn\":-1}")));
    assertFalse("same value, nothing saved", prefs.updateFromJson(new JSONObject("{\"key_allow_game_float_btn\":0}")));
    assertEquals(5, stored.getInt("key_allow_game_float_btn", -1));
    // An empty object counts as a flag of 1, which differs from the in-memory 0. The update
    // therefore saves and overwrites the 5 with 1.
    assertTrue("absent key means 1", prefs.updateFromJson(new JSONObject("{}")));
    assertEquals(1, stored.getInt("key_allow_game_float_btn", -1));
  }

  @Test
  public void eventLoggerPutsCodeOnlyWhenNonZero() {
    EventLogger logger = new EventLogger("Light_GAME");
    logger.logEvent(context, "login", "click");
    // The second call has no label and code -3, so its params carry error_code but no
    // event_type_value. The third call (null context) and the fourth (empty event name) log
    // nothing, which leaves exactly two login events.
    logger.logEventWithCode(context, "login", null, -3);
    logger.logEventWithCode(null, "login", "click", -3);
    logger.logEventWithCode(context, "", "click", -3);
    List<String> events = AppLogEvents.of("login");
    assertEquals(2, events.size());
    // The plain logEvent call adds no error_code. The key order in the logged JSON is part of the
    // comparison.
    assertEquals("{\"event_type_value\":\"click\",\"category\":\"Light_GAME\"}", events.get(0));
    assertEquals("{\"error_code\":-3,\"category\":\"Light_GAME\"}", events.get(1));
  }

  @Test
  public void sdkPathsJoinBaseAndPath() {
    // Each path must be the base URL, with any trailing slash removed, followed by /game_sdk/, so
    // the join never produces a double slash.
    for (String url : new String[]{SdkPaths.configPath, SdkPaths.logPath, SdkPaths.errorLogPath}) {
      assertTrue(url, url.startsWith(com.ss.union.core.utils.BaseUrls.baseUrl.replaceAll("/$", "") + "/game_sdk/"));
    }
    assertEquals("/game_sdk/config", Uri.parse(SdkPaths.configPath).getPath());
    // The log path keeps its trailing slash, unlike the config and error paths.
    assertEquals("/game_sdk/log/", Uri.parse(SdkPaths.logPath).getPath());
    assertEquals("/game_sdk/log/error", Uri.parse(SdkPaths.errorLogPath).getPath());
  }

  @Test
  public void resourceIdsComeFromTheSetMap() {
    // With no map set, getId returns 0 instead of failing.
    ResourceIds.setIdMap(null);
    assertEquals(0, ResourceIds.getId("logo"));
    ResourceIds.setIdMap(Collections.singletonMap("logo", 7));
    assertEquals(7, ResourceIds.getId("logo"));
    // Once a map is set, a name missing from it throws NullPointerException. The finally block
    // clears the static map so later tests start without it.
    try {
      ResourceIds.getId("other");
      throw new AssertionError("absent name in a set map");
    } catch (NullPointerException expected) {
      // unboxing the missing entry
    } finally {
      ResourceIds.setIdMap(null);
    }
  }
}
