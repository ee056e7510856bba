/*
 * Keeps app settings in encrypted shared preferences, falling back to the plain default
 * preferences when the encrypted store cannot be opened. The constructor opens one store and keeps
 * a single editor for it. The setters and most getters use that cached pair. clear, contains,
 * getBigDecimalValue and clear(key) reopen the store on each call. Objects are saved as Gson JSON
 * strings under a key and read back the same way.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.security.GeneralSecurityException;

public class PreferenceUtil {
    private Context mContext;
    private SharedPreferences.Editor editor;
    private SharedPreferences sharedPreferences;

    public PreferenceUtil(Context context) {
        mContext = context;
        // mContext must be set first, because opening the store reads it.
        sharedPreferences = getDefaultSharedPreferences();
        editor = sharedPreferences.edit();
    }

    private SharedPreferences.Editor getDefaultEditor() {
        return getDefaultSharedPreferences().edit();
    }

    /**
     * Each call loads or creates the AES-256-GCM master key in the Android keystore and opens the
     * encrypted file, so the reopening callers repeat this work.
     */
    private SharedPreferences getDefaultSharedPreferences() {
        Log.d("Preferences Utils -----", "Time before: " + System.currentTimeMillis());
        KeyGenParameterSpec keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC;
        try {
            SharedPreferences prefs = EncryptedSharedPreferences.create("shared_prefs_enc.xml", MasterKeys.getOrCreate(keyGenParameterSpec), mContext, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            if (prefs != null) {
                // Runs on every successful open, so anything written to the plain default
                // preferences is wiped the next time the encrypted store opens.
                PreferenceManager.getDefaultSharedPreferences(mContext).edit().clear().apply();
                Log.d("Preferences Utils -----", "Time after: " + System.currentTimeMillis());
                return prefs;
            }
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        // Reached when either exception was caught. Values written from here stay in plain
        // preferences only until a later encrypted open clears them.
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public void clear() {
        getDefaultEditor().clear().apply();
    }

    public boolean contains(String key) {
        return getDefaultSharedPreferences().contains(key);
    }

    /**
     * An absent key yields the empty string, which Gson parses to null. The result is typed
     * Object, so callers must cast it.
     */
    public <T> Object get(String name, Class<T> valueType) {
        String json = getStringValue(name);
        return new Gson().fromJson(json, valueType);
    }

    public BigDecimal getBigDecimalValue(String key, BigDecimal defaultValue) {
        SharedPreferences preferences = getDefaultSharedPreferences();
        if (preferences.contains(key)) {
            // Values are stored as their decimal string, so 0.1 reads back as 0.1. A key holding
            // another type throws ClassCastException.
            return new BigDecimal(preferences.getString(key, "0"));
        }
        return defaultValue;
    }

    public Boolean getBooleanValue(String key, boolean defaultV) {
        // Reads through the store opened in the constructor, unlike getBigDecimalValue, which
        // reopens it.
        return sharedPreferences.getBoolean(key, defaultV);
    }

    public int getIntValue(String key, int defaultV) {
        return sharedPreferences.getInt(key, defaultV);
    }

    public long getLongValue(String key, long defaultV) {
        return sharedPreferences.getLong(key, defaultV);
    }

    public String getStringValue(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * Uses the shared editor. apply updates memory at once and writes to disk in the background.
     */
    public void removeValue(String key) {
        editor.remove(key);
        editor.apply();
    }

    public void save(String name, Object value) {
        // Gson writes a null value as the text null, which get reads back as null.
        String json = new Gson().toJson(value);
        setStringValue(name, json);
    }

    public void setBigDecimalValue(String key, BigDecimal value) {
        // A null value throws.
        editor.putString(key, value.toString());
        editor.apply();
    }

    public void setBooleanValue(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void setIntValue(String key, int value) {
        editor.putInt(key, value);
        editor.apply();
    }

    public void setLongValue(String key, long value) {
        editor.putLong(key, value);
        editor.apply();
    }

    public void setStringValue(String key, String value) {
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Same effect as removeValue, but through a new editor on a reopened store.
     */
    public void clear(String key) {
        getDefaultEditor().remove(key).apply();
    }

    public String getStringValue(String key, String defaultV) {
        return sharedPreferences.getString(key, defaultV);
    }

    /**
     * Use this overload for generic types such as lists, which a Class token cannot describe.
     */
    public <T> Object get(String name, Type type) {
        String json = getStringValue(name);
        return new Gson().fromJson(json, type);
    }
}
