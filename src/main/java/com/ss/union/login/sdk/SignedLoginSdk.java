/*
 * Base for the login SDK that always runs as the NEWS variant. It registers variant-specific
 * prompt string ids and adds a timestamp and signature to each signed request. Prompt ids come
 * from ResourceHelper by name, with a news_ or essay_ prefix. Signing sorts a fixed set of fields,
 * joins them, URL-encodes the joined string and signs it with the client key. It does nothing when
 * no client key is set.
 */
package com.ss.union.login.sdk;

import android.content.Context;
import android.util.Base64;

import com.ss.union.core.net.RequestParam;
import com.ss.union.core.utils.LogUtils;
import com.ss.union.core.utils.ResourceHelper;
import com.ss.union.core.utils.SignUtils;
import com.ss.union.core.utils.StringUtils;
import com.ss.union.game.sdk.GameSdkManager;
import com.ss.union.game.sdk.SdkInfo;
import com.ss.union.sdk.SdkVariant;
import com.ss.union.sdk.internal.base.BaseSdk;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class SignedLoginSdk extends BaseSdk {
    protected SignedLoginSdk(Context context, SdkInfo sdkInfo) {
        super(context, sdkInfo, SdkVariant.NEWS);
    }

    @Override
    protected void putPromptStrings(SdkVariant variant, Map<String, Integer> prompts) {
        super.putPromptStrings(variant, prompts);
        // The base entries are added first; a null variant or map stops here, and the case keys
        // below overwrite any base entry with the same name.
        if (variant != null && prompts != null) {
            switch (variant) {
                case NEWS: {
                    prompts.put("sdk_name", ResourceHelper.getInstance().getResId("string", "news_sdk_name"));
                    prompts.put("user_agreement", ResourceHelper.getInstance().getResId("string", "news_user_agreement"));
                    prompts.put("login_toutiao", ResourceHelper.getInstance().getResId("string", "news_login_toutiao"));
                    prompts.put("user_agreement_title", ResourceHelper.getInstance().getResId("string", "news_user_agreement_title"));
                    prompts.put("error_user_agreement_disagree", ResourceHelper.getInstance().getResId("string", "news_error_user_agreement_disagree"));
                    prompts.put("login_frag_title", ResourceHelper.getInstance().getResId("string", "news_login_frag_title"));
                    prompts.put("login_frag_desc", ResourceHelper.getInstance().getResId("string", "news_login_frag_desc"));
                    prompts.put("bind_prompt2", ResourceHelper.getInstance().getResId("string", "news_bind_prompt2"));
                    break;
                }
                case ESSAY: {
                    prompts.put("sdk_name", ResourceHelper.getInstance().getResId("string", "essay_sdk_name"));
                    prompts.put("user_agreement", ResourceHelper.getInstance().getResId("string", "essay_user_agreement"));
                    prompts.put("login_toutiao", ResourceHelper.getInstance().getResId("string", "essay_login_toutiao"));
                    prompts.put("user_agreement_title", ResourceHelper.getInstance().getResId("string", "essay_user_agreement_title"));
                    prompts.put("error_user_agreement_disagree", ResourceHelper.getInstance().getResId("string", "essay_error_user_agreement_disagree"));
                    prompts.put("login_frag_title", ResourceHelper.getInstance().getResId("string", "essay_login_frag_title"));
                    prompts.put("login_frag_desc", ResourceHelper.getInstance().getResId("string", "essay_login_frag_desc"));
                    prompts.put("bind_prompt2", ResourceHelper.getInstance().getResId("string", "essay_bind_prompt2"));
                    break;
                }
            }
        }
    }

    @Override
    public void addSignedParams(List<RequestParam> params, boolean isPost) {
        super.addSignedParams(params, isPost);
        // An empty client key skips signing entirely, so neither timestamp nor sign is added.
        String clientKey = getClientKey();
        if (!StringUtils.isEmpty(clientKey)) {
            try {
                long ts = System.currentTimeMillis();
                String method = isPost ? "post" : "get";
                // Sorted parameters joined as key=value&..., then signed with the client key
                Map<String, String> paramMap = new TreeMap();
                // TreeMap orders keys as client_key, magic, method, timestamp, version, giving for
                // example client_key=K&magic=…&method=get&timestamp=T&version=V.
                paramMap.put("client_key", getClientKey());
                paramMap.put("timestamp", String.valueOf(ts));
                paramMap.put("version", String.valueOf(GameSdkManager.getInstance().getVersion()));
                paramMap.put("magic", "SIGN_MAGIC_PLACEHOLDER");
                paramMap.put("method", method);
                StringBuilder builder = new StringBuilder();
                int index = 0;
                for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                    builder.append(entry.getKey());
                    builder.append("=");
                    builder.append(entry.getValue());
                    // Appends & after every entry except the last, so there is no trailing
                    // separator.
                    if (++index != paramMap.size()) {
                        builder.append("&");
                    }
                }

                // The whole joined string is encoded, so = and & become %3D and %26 before
                // signing.
                String paramString = URLEncoder.encode(builder.toString(), "utf-8");
                if (LogUtils.isDebug()) {
                    // In debug builds the signature is logged before use.
                    LogUtils.d("AdsSdk", Base64.encodeToString(SignUtils.sign(paramString, clientKey), Base64.DEFAULT));
                }

                // Base64.DEFAULT wraps long output and ends with a newline; stripping them keeps
                // the value on one line for the request parameter.
                String signature = Base64.encodeToString(SignUtils.sign(paramString, clientKey), Base64.DEFAULT).replace("\n", "");

                // The same ts used in the signed string is sent, so the two match; the other
                // signed fields are not appended here.
                params.add(new RequestParam("timestamp", String.valueOf(ts)));
                params.add(new RequestParam("sign", signature));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    @Override
    protected void attachContext(Context context) {
        super.attachContext(context);
    }
}
