// Stand-in (stubs/react-native-host): React Native keeps bridge maps and arrays in C++ (JNI,
// libreactnativejni), which cannot load on the JVM. This pure-Java class of the same name and
// members takes the place of react-android's copy, so Arguments.createMap()/createArray() and
// "new WritableNativeMap()" work under Robolectric.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Typing and conversion of the values the stand-in maps and arrays hold. */
final class BridgeValues {
    private BridgeValues() {
    }

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableMap) return ReadableType.Map;
        if (value instanceof ReadableArray) return ReadableType.Array;
        throw new IllegalArgumentException("Unknown value type " + value.getClass());
    }

    /** Values as JS would see them after a round trip: numbers are doubles. */
    static Object toJava(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        if (value instanceof ReadableMap) return ((ReadableMap) value).toHashMap();
        if (value instanceof ReadableArray) return ((ReadableArray) value).toArrayList();
        return value;
    }

    static WritableNativeMap copyMap(ReadableMap source) {
        WritableNativeMap out = new WritableNativeMap();
        if (source != null) out.merge(source);
        return out;
    }

    static WritableNativeArray copyArray(ReadableArray source) {
        WritableNativeArray out = new WritableNativeArray();
        for (int i = 0; source != null && i < source.size(); i++) {
            switch (source.getType(i)) {
                case Null: out.pushNull(); break;
                case Boolean: out.pushBoolean(source.getBoolean(i)); break;
                case Number: out.pushDouble(source.getDouble(i)); break;
                case String: out.pushString(source.getString(i)); break;
                case Map: out.pushMap(copyMap(source.getMap(i))); break;
                case Array: out.pushArray(copyArray(source.getArray(i))); break;
            }
        }
        return out;
    }

    static HashMap<String, Object> toHashMap(Map<String, Object> entries) {
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<String, Object> e : entries.entrySet()) out.put(e.getKey(), toJava(e.getValue()));
        return out;
    }

    static ArrayList<Object> toArrayList(List<Object> values) {
        ArrayList<Object> out = new ArrayList<>();
        for (Object v : values) out.add(toJava(v));
        return out;
    }
}
