// Stand-in (stubs/react-native-host): React Native keeps bridge maps and arrays in C++ (JNI,
// libreactnativejni), which cannot load on the JVM. This pure-Java class of the same name and
// members takes the place of react-android's copy, so Arguments.createMap()/createArray() and
// "new WritableNativeMap()" work under Robolectric.
package com.facebook.react.bridge;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ReadableNativeMap extends NativeMap implements ReadableMap {
    protected ReadableNativeMap() {
        super();
    }


    /**
     * Always returns 0 in this stub, because nothing crosses JNI here; React Native's class
     * returns a counter of its JNI passes.
     */
    public static int getJNIPassCounter() {
        return 0;
    }

    private Object value(String name, ReadableType type) {
        if (!mEntries.containsKey(name)) {
            throw new NoSuchKeyException(name);
        }
        Object v = mEntries.get(name);
        if (v == null && type != ReadableType.Null) {
            throw new NoSuchKeyException(name);
        }
        return v;
    }

    @Override
    public boolean hasKey(String name) {
        return mEntries.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return mEntries.get(name) == null;
    }

    @Override
    public boolean getBoolean(String name) {
        return (Boolean) value(name, ReadableType.Boolean);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) value(name, ReadableType.Number)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) value(name, ReadableType.Number)).intValue();
    }

    @Override
    public String getString(String name) {
        return (String) mEntries.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) mEntries.get(name);
    }

    @Override
    public ReadableNativeMap getMap(String name) {
        return (ReadableNativeMap) mEntries.get(name);
    }

    @Override
    public ReadableType getType(String name) {
        return BridgeValues.typeOf(value(name, ReadableType.Null));
    }

    @Override
    public Dynamic getDynamic(String name) {
        return DynamicFromMap.create(this, name);
    }

    @Override
    public Iterator<Map.Entry<String, Object>> getEntryIterator() {
        return mEntries.entrySet().iterator();
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = mEntries.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return BridgeValues.toHashMap(mEntries);
    }

    @Override
    public int hashCode() {
        return mEntries.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReadableNativeMap && mEntries.equals(((ReadableNativeMap) obj).mEntries);
    }
}
