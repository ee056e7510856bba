// Stand-in for react-native-navigation (an npm library, not served by a Maven registry): its
// activity starts React Native's runtime and lays out screens that JS asks for. Only the members
// the app calls, working over the stand-in host (stubs/react-native-host).
package com.reactnativenavigation.react;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.reactnativenavigation.NavigationActivity;

/** "RNNBridgeModule": the one command the app's JS sends at launch, setRoot with one component. */
public class NavigationModule extends ReactContextBaseJavaModule {
    public NavigationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNNBridgeModule";
    }

    @ReactMethod
    public void setRoot(String commandId, ReadableMap layout, Promise promise) {
        UiThreadUtil.runOnUiThread(() -> {
            Activity activity = getCurrentActivity();
            ReadableMap root = layout.getMap("root");
            ReadableMap component = root == null ? null : root.getMap("component");
            if (!(activity instanceof NavigationActivity) || component == null) {
                promise.reject("setRoot", "No activity or no component to set as root");
                return;
            }
            ((NavigationActivity) activity).getNavigator().setRoot(component.getString("name"), getReactApplicationContext());
            promise.resolve(commandId);
        });
    }
}
