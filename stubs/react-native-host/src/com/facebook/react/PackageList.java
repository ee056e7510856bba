// What React Native's autolinking generates into the app's build (not in the tree): the packages
// of the React Native libraries the app uses, React Native's own first. Libraries no Maven
// registry serves are stand-ins in stubs/ (react-native-share, zoho-salesiq, react-native-fast-image,
// react-native-adjust); com.zalledex is the app's own library. The HMS plugins come through
// FlavorPackages.
package com.facebook.react;

import android.app.Application;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

public class PackageList {
    private final Application application;
    private final ReactNativeHost reactNativeHost;

    public PackageList(ReactNativeHost reactNativeHost) {
        this.reactNativeHost = reactNativeHost;
        this.application = null;
    }

    public PackageList(Application application) {
        this.reactNativeHost = null;
        this.application = application;
    }

    public ArrayList<ReactPackage> getPackages() {
        return new ArrayList<>(Arrays.<ReactPackage>asList(
                new MainReactPackage(),
                new cl.json.RNSharePackage(),
                new com.zohosalesiq.reactlibrary.RNZohoSalesIQPackage(),
                new com.dylanvann.fastimage.FastImageViewPackage(),
                new com.adjust.nativemodule.AdjustPackage(),
                new com.zalledex.NatSdkPackage()
        ));
    }
}
