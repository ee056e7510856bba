// Stand-in (stubs/react-native-host): React Native keeps bridge maps and arrays in C++ (JNI,
// libreactnativejni), which cannot load on the JVM. This pure-Java class of the same name and
// members takes the place of react-android's copy, so Arguments.createMap()/createArray() and
// "new WritableNativeMap()" work under Robolectric.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class ReadableNativeArray extends NativeArray implements ReadableArray {
    protected ReadableNativeArray() {
        super();
    }


    public static int getJNIPassCounter() {
        return 0;
    }

    @Override
    public int size() {
        return mValues.size();
    }

    @Override
    public boolean isNull(int index) {
        return mValues.get(index) == null;
    }

    @Override
    public boolean getBoolean(int index) {
        return (Boolean) mValues.get(index);
    }

    @Override
    public double getDouble(int index) {
        return ((Number) mValues.get(index)).doubleValue();
    }

    @Override
    public int getInt(int index) {
        return ((Number) mValues.get(index)).intValue();
    }

    @Override
    public String getString(int index) {
        return (String) mValues.get(index);
    }

    @Override
    public ReadableNativeArray getArray(int index) {
        return (ReadableNativeArray) mValues.get(index);
    }

    @Override
    public ReadableNativeMap getMap(int index) {
        return (ReadableNativeMap) mValues.get(index);
    }

    @Override
    public ReadableType getType(int index) {
        return BridgeValues.typeOf(mValues.get(index));
    }

    @Override
    public Dynamic getDynamic(int index) {
        return DynamicFromArray.create(this, index);
    }

    @Override
    public ArrayList<Object> toArrayList() {
        return BridgeValues.toArrayList(mValues);
    }

    @Override
    public int hashCode() {
        return mValues.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReadableNativeArray && mValues.equals(((ReadableNativeArray) obj).mValues);
    }
}
