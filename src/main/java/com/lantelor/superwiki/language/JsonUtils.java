/*
 * Null-tolerant helpers for org.json: each returns a default, "" or null when the object is null
 * or the key is absent, rather than failing. optInt and getStringSafe also swallow type errors,
 * while the object and array getters still throw JSONException when a value has the wrong type.
 */
package com.lantelor.superwiki.language;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Returns defaultValue when jo is null, the key is absent or the value is not readable as an
     * int; the error is printed.
     */
    public static int optInt(JSONObject jo, String key, int defaultValue) {
        try {
            if (jo != null && jo.has(key)) {
                return jo.getInt(key);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return defaultValue;
    }

    public static String optString(JSONObject jo, String key, String defaultValue)
            throws JSONException {
        if (jo != null && jo.has(key)) {
            String result = jo.getString(key);
            if (result != null) {
                return result;
            }
        }
        return defaultValue;
    }

    /**
     * Returns the object under whichever key the iterator yields first, or null for a null or
     * empty object; a non-object value there throws.
     */
    public static JSONObject getFirstValue(JSONObject jo)
            throws JSONException {
        if (jo != null) {
            Iterator itr = jo.keys();
            if (itr.hasNext()) {
                return jo.getJSONObject((String) itr.next());
            }
        }
        return null;
    }

    public static JSONObject getJsonObject(JSONObject jo, String key)
            throws JSONException {
        if (jo != null && jo.has(key)) {
            return jo.getJSONObject(key);
        }
        return null;
    }

    /**
     * Returns the first element of the array whose pk field equals pv, else null. A missing pk
     * reads as "", so pv "" matches it; a null pv never matches, and a non-object element throws
     * JSONException.
     */
    public static JSONObject findInArray(JSONObject jo, String key,
                                         String pk, String pv) throws JSONException {
        JSONArray ja = getJsonArray(jo, key);
        if (ja != null) {
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jo2 = ja.getJSONObject(i);
                String v = getString(jo2, pk);
                if (v.equals(pv)) {
                    return jo2;
                }
            }
        }
        return null;
    }

    public static JSONArray getJsonArray(JSONObject jo, String key)
            throws JSONException {
        if (jo != null && jo.has(key)) {
            return jo.getJSONArray(key);
        }
        return null;
    }

    public static String getString(JSONObject jo, String key)
            throws JSONException {
        return optString(jo, key, "");
    }

    /**
     * Returns "" instead of throwing when any exception occurs.
     */
    public static String getStringSafe(JSONObject jo, String key) {
        String r = "";
        try {
            r = getString(jo, key);
        } catch (Exception ex) {
        }
        return r;
    }

}
