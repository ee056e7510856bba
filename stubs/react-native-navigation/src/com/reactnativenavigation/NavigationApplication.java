// Stand-in for react-native-navigation (an npm library, not served by a Maven registry): its
// activity starts React Native's runtime and lays out screens that JS asks for. Only the members
// the app calls, working over the stand-in host (stubs/react-native-host).
package com.reactnativenavigation;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.reactnativenavigation.react.ReactGateway;

/** The app's Application: keeps the instance and, once created, the gateway to React Native. */
public abstract class NavigationApplication extends Application implements ReactApplication {
    public static NavigationApplication instance;
    private ReactGateway reactGateway;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        reactGateway = createReactGateway();
    }

    protected ReactGateway createReactGateway() {
        return new ReactGateway(getReactNativeHost());
    }

    public ReactGateway getReactGateway() {
        return reactGateway;
    }
}
