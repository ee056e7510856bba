// Stand-in for react-native-navigation (an npm library, not served by a Maven registry): its
// activity starts React Native's runtime and lays out screens that JS asks for. Only the members
// the app calls, working over the stand-in host (stubs/react-native-host).
package com.reactnativenavigation.react;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.defaults.DefaultReactNativeHost;
import com.reactnativenavigation.NavigationApplication;

import java.util.ArrayList;
import java.util.List;

/** The app's packages plus this library's own (the "RNNBridgeModule" module). */
public abstract class NavigationReactNativeHost extends DefaultReactNativeHost {
    public NavigationReactNativeHost(NavigationApplication application) {
        super(application);
    }

    @Override
    protected ReactInstanceManager createReactInstanceManager() {
        List<ReactPackage> packages = new ArrayList<>(getPackages());
        packages.add(new NavigationPackage());
        return new ReactInstanceManager(getApplication(), packages);
    }
}
