package com.telrania.faceSwap.utils;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches a downloaded JSON file under a key in app storage, together with the change tag it was
 * downloaded under, so that a list is fetched again only when its AppXML row's tag changes.
 */
public class SaveJson {

    private static final String PREFS = "saved_json";

    public void saveJsonToInternalStorage(String key, String changeTag, JSONObject json, Context context) {
        prefs(context).edit()
                .putString(key, json.toString())
                .putString(key + "_changeTag", changeTag)
                .apply();
    }

    /**
     * True when JSON is stored under this key and was saved with this change tag.
     */
    public boolean checkJsonChangeTag(String key, String changeTag, Context context) {
        SharedPreferences prefs = prefs(context);
        return prefs.contains(key) && changeTag.equals(prefs.getString(key + "_changeTag", null));
    }

    public JSONObject getJsonFromInternalStorage(String key, Context context) {
        try {
            return new JSONObject(prefs(context).getString(key, "{}"));
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
