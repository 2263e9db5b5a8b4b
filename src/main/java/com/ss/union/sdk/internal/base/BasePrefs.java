package com.ss.union.sdk.internal.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.union.sdk.common.SdkConfig;

import org.json.JSONObject;

/**
 * Preferences kept in the app's SharedPreferences (the file that the SdkConfig names).
 * Subclasses read and write their fields in the loadFrom/saveTo/mergeJson hooks.
 */
public class BasePrefs {
    private final SdkConfig config;

    public BasePrefs(SdkConfig config) {
        this.config = config;
    }

    private SharedPreferences prefs() {
        // The file is looked up again on each load or save and is private to the app.
        return config.getContext().getSharedPreferences(config.getPrefsName(), Context.MODE_PRIVATE);
    }

    public void load() {
        loadFrom(prefs());
    }

    public void save() {
        // Each save rewrites every field the subclass writes in saveTo.
        SharedPreferences.Editor editor = prefs().edit();
        saveTo(editor);
        // apply writes to disk later, but a load in the same process already sees the new values.
        editor.apply();
    }

    /**
     * Merges the server's JSON and saves when that changed a value; returns whether it did.
     */
    public boolean updateFromJson(JSONObject js) {
        // With a null object, or when mergeJson reports no change, nothing is saved.
        if (js == null || !mergeJson(js)) {
            return false;
        }
        save();
        return true;
    }

    protected void loadFrom(SharedPreferences prefs) {
    }

    protected void saveTo(SharedPreferences.Editor editor) {
    }

    /**
     * Overrides must return true only when a field changed, because that alone triggers the save.
     */
    protected boolean mergeJson(JSONObject js) {
        return false;
    }
}
