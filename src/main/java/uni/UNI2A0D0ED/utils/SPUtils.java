package uni.UNI2A0D0ED.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/*
SharedPreference
 */
public final class SPUtils {
    /**
     * One SPUtils per preference file name; asking again for the same name returns the cached
     * object rather than opening the file again.
     */
    private static Map<String, SPUtils> instances = new HashMap<>();
    private SharedPreferences prefs;

    private SPUtils(final String name) {
        prefs = CommonUtils.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The empty name counts as blank, so this resolves to the "spUtils" file.
     */
    public static SPUtils getInstance() {
        return getInstance("");
    }

    public static SPUtils getInstance(final String spName) {
        // Null, empty and whitespace-only names all share the "spUtils" file.
        if (isSpace(spName)) {
            return getInstance("spUtils");
        }
        SPUtils spUtils = instances.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils(spName);
            instances.put(spName, spUtils);
        }
        return spUtils;
    }

    /**
     * Return whether the preferences contain the key.
     *
     * @param key The key of preference.
     * @return {@code true} if the preference exists
     */
    public boolean contains(@NonNull String key) {
        return prefs.contains(key);
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

    /**
     * Return the boolean value to the preference.
     *
     * @param key The key of preference.
     * @return the boolean value of preference
     */
    public boolean getBoolean(@NonNull String key) {
        return getBoolean(key, false);
    }

    /**
     * Return the boolean value to the preference.
     *
     * @param key           The key of preference.
     * @param defaultValues The default value when no preference.
     * @return the boolean value of preference
     */
    public boolean getBoolean(@NonNull String key, boolean defaultValues) {
        return prefs.getBoolean(key, defaultValues);
    }

    /**
     * Return the float value to the preference.
     * <p>The value returned will be {@code -1f} if there is no preference.</p>
     *
     * @param key The key of preference.
     * @return the float value of preference
     */
    public float getFloat(@NonNull String key) {
        return getFloat(key, -1f);
    }

    /**
     * Return the float value to the preference.
     *
     * @param key           The key of preference.
     * @param defaultValues The default value when no preference.
     * @return the float value of preference
     */
    public float getFloat(@NonNull String key, float defaultValues) {
        return prefs.getFloat(key, defaultValues);
    }

    /**
     * Return the int value to the preference.
     * <p>The value returned will be {@code -1} if there is no preference.</p>
     *
     * @param key The key of preference.
     * @return the int value of preference
     */
    public int getInt(@NonNull String key) {
        return getInt(key, -1);
    }

    /**
     * Return the int value to the preference.
     *
     * @param key           The key of preference.
     * @param defaultValues The default value when no preference.
     * @return the int value of preference
     */
    public int getInt(@NonNull String key, int defaultValues) {
        return prefs.getInt(key, defaultValues);
    }

    /**
     * Return the long value to the preference.
     * <p>The value returned will be {@code -1L} if there is no preference.</p>
     *
     * @param key The key of preference.
     * @return the long value of preference
     */
    public long getLong(@NonNull String key) {
        return getLong(key, -1);
    }

    /**
     * Return the long value to the preference.
     *
     * @param key           The key of preference.
     * @param defaultValues The default value when no preference.
     * @return the long value of preference
     */
    public long getLong(@NonNull String key, long defaultValues) {
        return prefs.getLong(key, defaultValues);
    }

    /**
     * Return the String value to the preference.
     * <p>Return the {@code ""} if there is no preference.</p>
     *
     * @param key The key of preference.
     * @return the String value of preference
     */
    public String getString(@NonNull String key) {
        return getString(key, "");
    }

    /**
     * Return the String value to the preference.
     *
     * @param key           The key of preference.
     * @param defaultValues The default value when no preference.
     * @return the String value of preference
     */
    public String getString(@NonNull String key, @NonNull String defaultValues) {
        return prefs.getString(key, defaultValues);
    }

    /**
     * Return the String value to the preference.
     * <p>Return the Empty Set {@code Collections.<String>emptySet()}
     * if there is no preference.</p>
     *
     * @param key The key of preference.
     * @return the String value of preference
     */
    public Set<String> getStringSet(@NonNull String key) {
        return getStringSet(key, Collections.<String>emptySet());
    }

    /**
     * Return the String value to the preference.
     *
     * @param key           The key of preference.
     * @param defaultValues The default value when no preference.
     * @return the String value of preference
     */
    public Set<String> getStringSet(@NonNull String key, @NonNull Set<String> defaultValues) {
        return prefs.getStringSet(key, defaultValues);
    }

    /**
     * @param key   The key of preference.
     * @param value The value of preference.
     */
    public void put(@NonNull String key, @NonNull String value) {
        // apply() updates memory at once and writes to disk in the background, so the call returns
        // before the value is persisted.
        prefs.edit().putString(key, value).apply();
    }

    /**
     * True for null, for "" and for strings made only of whitespace.
     */
    private static boolean isSpace(final String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param key   The key of preference.
     * @param value The value of preference.
     */
    public void put(@NonNull String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /**
     * @param key   The key of preference.
     * @param value The value of preference.
     */
    public void put(@NonNull String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * @param key   The key of preference.
     * @param value The value of preference.
     */
    public void put(@NonNull String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /**
     * @param key   The key of preference.
     * @param value The value of preference.
     */
    public void put(@NonNull String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    /**
     * @param key    The key of preference.
     * @param values The value of preference.
     */
    public void put(@NonNull String key, @NonNull Set<String> values) {
        prefs.edit().putStringSet(key, values).apply();
    }

    /**
     * Remove the preference by the key.
     *
     * @param key The key of preference.
     */
    public void remove(@NonNull String key) {
        prefs.edit().remove(key).apply();
    }

    /**
     * Clear the preference.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    /**
     * These static helpers use a separate file, "default_sp", so values written here are not seen
     * through getInstance(). commit() writes synchronously on the calling thread.
     */
    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        return prefs.getString(key, defaultValue);
    }

    /**
     * The key prefix is Type.toString(). For example, String.class gives "class java.lang.String",
     * so an object saved with key "a" is stored under "class java.lang.String" + "a".
     */
    public static String getKey(Type type) {
        return type.toString();
    }

    /**
     * The prefix comes from the runtime class. For a generic list this is the concrete list class,
     * which differs from a TypeToken's type string, so read it back with the same class.
     */
    public static void putObject(Context context, Object value, String key) {
        putString(context, getKey(value.getClass()) + key, new Gson().toJson(value));
    }

    public static void putObject(Context context, Object value, Type type, String key) {
        putString(context, getKey(type) + key, new Gson().toJson(value));
    }

    /**
     * This writes "" instead of deleting the entry. getObject treats an empty string as absent and
     * returns null.
     */
    public static void removeObject(Context context, Object value, String key) {
        putString(context, getKey(value instanceof Class ? (Class<?>) value : value.getClass()) + key, "");
    }

    /**
     * Returns null when the entry is missing or empty, or when Gson cannot parse it into clazz.
     */
    public static <T> T getObject(Context context, Class<T> clazz, String id) {
        String json = getString(context, getKey(clazz) + id, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The lookup key must be built from the same Type used by putObject, or the entry is not
     * found.
     */
    public static <T> T getObject(Context context, Type type, String id) {
        String json = getString(context, getKey(type) + id, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns "" when no token is stored.
     */
    public String getToken() {
        return getString("token", "");
    }

    /**
     * commit() makes the token durable before this returns, unlike the apply()-based put methods.
     */
    public void putToken(String token) {
        prefs.edit().putString("token", token).commit();
    }
}
