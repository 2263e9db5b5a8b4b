/*
 * Keeps login-related settings in SharedPreferences on top of the base fields. It also folds a
 * server JSON config into the float-button flag and reports whether anything changed.
 */
package com.ss.union.login.sdk;

import android.content.SharedPreferences;

import com.ss.union.sdk.common.SdkConfig;
import com.ss.union.sdk.internal.base.BasePrefs;

import org.json.JSONObject;

public class LoginPrefs extends BasePrefs {
    private String lastLoginMobile = "";
    private int hasSetPassword = 0;
    private int allowGameFloatBtn;

    public LoginPrefs(SdkConfig config) {
        super(config);
    }

    @Override
    protected void saveTo(SharedPreferences.Editor editor) {
        super.saveTo(editor);
        editor.putString("last_login_mobile", this.lastLoginMobile);
        editor.putInt("has_set_password", this.hasSetPassword);
        editor.putInt("key_allow_game_float_btn", this.allowGameFloatBtn);
    }

    @Override
    protected void loadFrom(SharedPreferences prefs) {
        super.loadFrom(prefs);
        this.lastLoginMobile = prefs.getString("last_login_mobile", "");
        this.hasSetPassword = prefs.getInt("has_set_password", 0);
        // An absent flag loads as 1, unlike the field's initial 0 before any load.
        this.allowGameFloatBtn = prefs.getInt("key_allow_game_float_btn", 1);
    }

    @Override
    protected boolean mergeJson(JSONObject js) {
        boolean updated = super.mergeJson(js);

        // A missing key reads as 1, so a stored 0 flips to 1 and reports an update; negative
        // values are ignored and leave the flag as it is.
        int allowGameFloatBtn = js.optInt("key_allow_game_float_btn", 1);
        if (allowGameFloatBtn >= 0 && allowGameFloatBtn != this.allowGameFloatBtn) {
            this.allowGameFloatBtn = allowGameFloatBtn;
            updated = true;
        }

        return updated;
    }
}
