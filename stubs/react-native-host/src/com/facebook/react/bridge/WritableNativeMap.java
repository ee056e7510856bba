// Stand-in (stubs/react-native-host): React Native keeps bridge maps and arrays in C++ (JNI,
// libreactnativejni), which cannot load on the JVM. This pure-Java class of the same name and
// members takes the place of react-android's copy, so Arguments.createMap()/createArray() and
// "new WritableNativeMap()" work under Robolectric.
package com.facebook.react.bridge;

import java.util.Map;

public class WritableNativeMap extends ReadableNativeMap implements WritableMap {
    public WritableNativeMap() {
        super();
    }

    @Override
    public void putNull(String key) {
        mEntries.put(key, null);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mEntries.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mEntries.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mEntries.put(key, (double) value);
    }

    @Override
    public void putString(String key, String value) {
        mEntries.put(key, value);
    }

    /** Copies the map, as the native map does, so later changes to the argument do not show. */
    @Override
    public void putMap(String key, ReadableMap value) {
        mEntries.put(key, value == null ? null : BridgeValues.copyMap(value));
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mEntries.put(key, value == null ? null : BridgeValues.copyArray(value));
    }

    @Override
    public void merge(ReadableMap source) {
        ReadableMapKeySetIterator it = source.keySetIterator();
        while (it.hasNextKey()) {
            String key = it.nextKey();
            switch (source.getType(key)) {
                case Null: putNull(key); break;
                case Boolean: putBoolean(key, source.getBoolean(key)); break;
                case Number: putDouble(key, source.getDouble(key)); break;
                case String: putString(key, source.getString(key)); break;
                case Map: putMap(key, source.getMap(key)); break;
                case Array: putArray(key, source.getArray(key)); break;
            }
        }
    }

    @Override
    public WritableMap copy() {
        return BridgeValues.copyMap(this);
    }
}
