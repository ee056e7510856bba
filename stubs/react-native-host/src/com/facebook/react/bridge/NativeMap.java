// Stand-in (stubs/react-native-host): React Native keeps bridge maps and arrays in C++ (JNI,
// libreactnativejni), which cannot load on the JVM. This pure-Java class of the same name and
// members takes the place of react-android's copy, so Arguments.createMap()/createArray() and
// "new WritableNativeMap()" work under Robolectric.
package com.facebook.react.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

/** Base of the bridge maps: the entries, in insertion order. */
public abstract class NativeMap {
    final Map<String, Object> mEntries = new LinkedHashMap<>();

    protected NativeMap() {
    }


    @Override
    public String toString() {
        return mEntries.toString();
    }
}
