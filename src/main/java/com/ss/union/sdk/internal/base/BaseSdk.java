package com.ss.union.sdk.internal.base;

import android.content.Context;
import android.os.Build;

import com.ss.union.core.net.RequestParam;
import com.ss.union.game.sdk.GameSdkManager;
import com.ss.union.game.sdk.SdkInfo;
import com.ss.union.sdk.SdkVariant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the game SDK's parts: keeps the context, SdkInfo and variant, fills the prompt map
 * (prompt name to string resource id) through putPromptStrings when made, and adds the base
 * request parameters.
 */
public abstract class BaseSdk {
    /**
     * Filled once in the constructor; later variant changes do not refill it.
     */
    protected final Map<String, Integer> prompts = new HashMap<>();
    protected final SdkInfo sdkInfo;
    protected final SdkVariant variant;
    protected Context context;

    protected BaseSdk(Context context, SdkInfo sdkInfo, SdkVariant variant) {
        this.sdkInfo = sdkInfo;
        this.variant = variant;
        // The context is set first, so putPromptStrings overrides may already use it.
        attachContext(context);
        // This runs from the constructor, before a subclass's own field initialisers. An override
        // may rely only on its arguments and the fields set above.
        putPromptStrings(variant, prompts);
    }

    protected void attachContext(Context context) {
        this.context = context;
    }

    protected void putPromptStrings(SdkVariant variant, Map<String, Integer> prompts) {
    }

    /**
     * Adds app_id, channel, sdk_version, device_platform and os_version; values that are not
     * known are left out.
     */
    public void addSignedParams(List<RequestParam> params, boolean isPost) {
        // Without SdkInfo, app_id and channel are left out and the rest are still added.
        if (sdkInfo != null) {
            addParam(params, "app_id", sdkInfo.getAppId());
            addParam(params, "channel", sdkInfo.getChannel());
        }
        // Sent as text, for example "30".
        addParam(params, "sdk_version", String.valueOf(GameSdkManager.getInstance().getVersion()));
        addParam(params, "device_platform", "android");
        addParam(params, "os_version", Build.VERSION.RELEASE);
    }

    private static void addParam(List<RequestParam> params, String name, String value) {
        // Null or empty values are skipped, so a missing channel adds no "channel=" entry.
        if (value != null && value.length() > 0) {
            params.add(new RequestParam(name, value));
        }
    }

    public String getClientKey() {
        return sdkInfo == null ? null : sdkInfo.getClientKey();
    }
}
