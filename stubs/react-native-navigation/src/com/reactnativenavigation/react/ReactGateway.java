// Stand-in for react-native-navigation (an npm library, not served by a Maven registry): its
// activity starts React Native's runtime and lays out screens that JS asks for. Only the members
// the app calls, working over the stand-in host (stubs/react-native-host).
package com.reactnativenavigation.react;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.reactnativenavigation.NavigationActivity;

/**
 * Joins the activity's lifecycle to React Native: starts it on the first resume and, each time a
 * React context is ready (start or reload), tells JS the app launched ("RNN.AppLaunched"), upon
 * which JS sets the root.
 */
public class ReactGateway {
    private final ReactNativeHost host;
    private boolean listening;

    public ReactGateway(ReactNativeHost host) {
        this.host = host;
    }

    public void onActivityCreated(NavigationActivity activity) {
    }

    public void onActivityResumed(NavigationActivity activity) {
        ReactInstanceManager manager = host.getReactInstanceManager();
        if (!listening) {
            listening = true;
            manager.addReactInstanceEventListener(this::emitAppLaunched);
        }
        manager.onHostResume(activity, activity);
        if (!manager.hasStartedCreatingInitialContext()) {
            manager.createReactContextInBackground();
        }
    }

    public void onActivityPaused(NavigationActivity activity) {
        if (host.hasInstance()) host.getReactInstanceManager().onHostPause(activity);
    }

    public void onActivityDestroyed(NavigationActivity activity) {
        if (host.hasInstance()) host.getReactInstanceManager().onHostDestroy(activity);
    }

    public void onNewIntent(Intent intent) {
        if (host.hasInstance()) host.getReactInstanceManager().onNewIntent(intent);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (host.hasInstance()) host.getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
    }

    private void emitAppLaunched(ReactContext context) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("RNN.AppLaunched", null);
    }
}
