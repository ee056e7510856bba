/*
 * Static converters from React Native bridge values to Android Bundles, plain Java collections and
 * Braze properties. toBundle walks a ReadableMap by value type, recursing into nested maps and
 * arrays, and turns arrays into Bundles keyed by index. putNumber decides between int and double
 * storage for map numbers. The other helpers flatten a map to a string map, an array to a string
 * list, and a map to Braze event properties.
 */
package com.evbedex.buyerapp;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.appboy.models.outgoing.AppboyProperties;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoonUtils {

    @NonNull
    public static Bundle toBundle(@NonNull ReadableMap map) {
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator iterator = map.keySetIterator();

        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            // Null values fall to default and are not written, so a key holding null is absent
            // from the bundle.
            switch (map.getType(key)) {
                case Boolean:
                    bundle.putBoolean(key, map.getBoolean(key));
                    break;
                case Number:
                    putNumber(bundle, map, key);
                    break;
                case String:
                    bundle.putString(key, map.getString(key));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(map.getMap(key)));
                    break;
                case Array:
                    // An array becomes a nested Bundle keyed by index, e.g. [true, "a"] gives
                    // {"0": true, "1": "a"}.
                    bundle.putBundle(key, toBundle(map.getArray(key)));
                    break;
                default:
            }
        }

        return bundle;

    }

    /**
     * Stores the number as an int when it is a whole number within int range. Otherwise, as a double.
     */
    private static void putNumber(
            Bundle bundle,
            ReadableMap map,
            String key) {
        try {
            double value = map.getDouble(key);
            // The cast saturates: 3.0 stores int 3, 2.5 fails the check and stores 2.5, and 3e9
            // casts to 2147483647, differs, and is stored as double.
            if (value == (int) value) {
                bundle.putInt(key, (int) value);
            } else {
                bundle.putDouble(key, value);
            }
        } catch (Exception _e) {
            // If the first read or store throws, the value is read again and stored as a double.
            bundle.putDouble(key, map.getDouble(key));
        }
    }

    @NonNull
    public static Bundle toBundle(@NonNull ReadableArray readableArray) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < readableArray.size(); i++) {
            String key = String.valueOf(i);

            switch (readableArray.getType(i)) {
                case Boolean:
                    bundle.putBoolean(key, readableArray.getBoolean(i));
                    break;
                case Number:
                    // Unlike map entries, array numbers are always stored as doubles, so 3 becomes
                    // 3.0.
                    bundle.putDouble(key, readableArray.getDouble(i));
                    break;
                case String:
                    bundle.putString(key, readableArray.getString(i));
                    break;
                case Map:
                    bundle.putBundle(key, toBundle(readableArray.getMap(i)));
                    break;
                case Array:
                    bundle.putBundle(key, toBundle(readableArray.getArray(i)));
                    break;
                default:
            }
        }

        return bundle;
    }

    @Nullable
    public static HashMap<String, String> toHashMap(@Nullable ReadableMap readableMap) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Null input returns null, not an empty map.
        if (readableMap == null) return null;
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();

        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            // Every value is read with getString, whatever its bridge type.
            hashMap.put(key, readableMap.getString(key));
        }

        return hashMap;
    }

    public static List<String> toStringList(@NonNull ReadableArray readableArray) {
        List<String> strings = new ArrayList<>();

        for (int i = 0; i < readableArray.size(); i++) {
            // Order is kept: element i ends up at list position i.
            strings.add(readableArray.getString(i));
        }

        return strings;
    }

    /**
     * Event properties for Braze: string, number and boolean values are copied (numbers as
     * double); null, map and array values are left out.
     */
    @NonNull
    public static AppboyProperties toAppboyProperties(@NonNull ReadableMap map) {
        AppboyProperties properties = new AppboyProperties();
        ReadableMapKeySetIterator iterator = map.keySetIterator();

        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (map.getType(key)) {
                case Boolean:
                    properties.addProperty(key, map.getBoolean(key));
                    break;
                case Number:
                    properties.addProperty(key, map.getDouble(key));
                    break;
                case String:
                    properties.addProperty(key, map.getString(key));
                    break;
                default:
            }
        }

        return properties;
    }
}
