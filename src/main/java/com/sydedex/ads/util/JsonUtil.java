/*
 * Reads an app asset into a string and converts the top-level fields of a JSON object into a map
 * of strings.
 */
package com.sydedex.ads.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * read json file from assets.
     */
    public static String readAssetToString(String name, Context context) {
        StringBuilder sb = new StringBuilder();
        String line;
        InputStream inputStream = null;
        BufferedReader reader = null;
        try {
            inputStream = context.getAssets().open(name);
            // The reader decodes with the platform default charset.
            reader = new BufferedReader(new InputStreamReader(inputStream));
            // Lines are appended without their line breaks, so the whole file becomes one line;
            // for JSON that loses only whitespace.
            while ((line = reader.readLine())!= null){
                sb.append(line);
            }
        } catch (IOException e) {
            Log.e("adkit","JsonUtil getJsonFromFile error:" +e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // After a read error the text read so far is returned, which is an empty string if the
        // asset could not be opened.
        return sb.toString();
    }

    public static Map<String, String> parseJsonToMap(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Returns null both for null text and for text that is not a JSON object, so callers
            // cannot tell the two apart.
            JSONObject json = new JSONObject(text);
            @SuppressWarnings("rawtypes")
            Iterator keys = json.keys();
            Map<String, String> maps = new HashMap<>();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // Every value becomes text: numbers and booleans as their literal, nested objects
                // and arrays as their JSON, and JSON null as the string "null".
                String value = String.valueOf(json.get(key));
                maps.put(key, value);
            }
            return maps;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
