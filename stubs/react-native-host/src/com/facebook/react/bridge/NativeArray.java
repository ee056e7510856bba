// Stand-in (stubs/react-native-host): React Native keeps bridge maps and arrays in C++ (JNI,
// libreactnativejni), which cannot load on the JVM. This pure-Java class of the same name and
// members takes the place of react-android's copy, so Arguments.createMap()/createArray() and
// "new WritableNativeMap()" work under Robolectric.
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.List;

/** Base of the bridge arrays: the values, in order. */
public abstract class NativeArray implements NativeArrayInterface {
    final List<Object> mValues = new ArrayList<>();

    protected NativeArray() {
    }


    @Override
    public String toString() {
        return mValues.toString();
    }
}
