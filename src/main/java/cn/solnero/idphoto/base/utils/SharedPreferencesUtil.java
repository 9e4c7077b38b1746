/*
 * Wraps one named, app-private SharedPreferences file with typed getters and putters, and keeps
 * objects and lists in it as Gson JSON strings. Each write opens its own editor and calls apply,
 * so later reads in the same process see the value at once while the disk write finishes in the
 * background. Object and list reads go back through getString, so a missing or empty value comes
 * back as null.
 */
package cn.solnero.idphoto.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class SharedPreferencesUtil {
    private SharedPreferences sharedPreferences;
    private Gson mGson = new Gson();

    public SharedPreferencesUtil(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }


    public boolean getIsFirstBoolean() {
        // Returns true while the key is absent, so a fresh install reads as a first run.
        return sharedPreferences.getBoolean("isfirstttt", true);
    }

    public void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A null default lets getObject and getArrayList tell a missing key apart from a stored
        // value.
        return sharedPreferences.getString(key, null);
    }

    public int getInt(String key, int def) {
        return sharedPreferences.getInt(key, def);
    }

    public float getFloat(String key, float def) {
        return sharedPreferences.getFloat(key, def);
    }

    public void putFloat(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return sharedPreferences.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public <T> void putObject(String key, T object) {
        // A null object is skipped, so whatever was stored under the key before stays in place.
        if (object == null) return;
        putString(key, mGson.toJson(object));
    }

    public <T> void putArrayList(String key, ArrayList<T> list) {
        if (list == null) return;
        putString(key, mGson.toJson(list));
    }

    public <T> ArrayList<T> getArrayList(String key, Class<T> tClass) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) return null;
        JsonParser parser = new JsonParser();
        // The stored text must be a JSON array, or getAsJsonArray throws; each element is
        // converted with tClass so the list holds real T objects rather than Gson's generic maps.
        JsonArray array = parser.parse(value).getAsJsonArray();
        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonElement elem : array) {
            arrayList.add(mGson.fromJson(elem, tClass));
        }
        return arrayList;
    }

    public <T> T getObject(String key, Class<T> tClass) {
        String value = getString(key);
        if (TextUtils.isEmpty(value)) return null;
        return mGson.fromJson(value, tClass);
    }

    public void clearKey(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public long getLong(String key) {
        // Gives 0 when the key was never stored.
        return sharedPreferences.getLong(key, 0);
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public static SharedPreferencesUtil getDefault(Context context) {
        // Each call builds a new wrapper, but Android hands back the same preferences instance for
        // the name "default" within a process.
        return new SharedPreferencesUtil(context, "default");
    }

    public void clear() {
        // Drops every key in this file, not just those written through this class.
        sharedPreferences.edit().clear().apply();
    }
}
