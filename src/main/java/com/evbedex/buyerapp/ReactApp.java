/*
 * Exposes a restart and the shared MainApplication.URL to JavaScript as the ReactApp module.
 * restart sets URL to null and reloads the React context, while clearUrl sets it to an empty
 * string. As a result, getURL resolves null after a restart and an empty string after a clear.
 */
package com.evbedex.buyerapp;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ReactApp extends ReactContextBaseJavaModule {
  public ReactApp(ReactApplicationContext context) {
    super(context);
  }

  @Override
  public String getName() {
    return "ReactApp";
  }

  @ReactMethod
  public void restart() {
    if (getReactApplicationContext() != null) {
      try {
        // If no activity is current, getCurrentActivity returns null and the resulting exception
        // is caught, so restart does nothing.
        getCurrentActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            // Cleared before the rebuild so that the new JavaScript context reads null from
            // getURL.
            MainApplication.URL = null;
            ReactNativeHost reactNativeHost =
              MainApplication.instance.getReactNativeHost();
            if (reactNativeHost != null) {
              ReactInstanceManager reactInstanceManager = reactNativeHost.getReactInstanceManager();
              if (reactInstanceManager != null) {
                // React Native requires this call on the UI thread, which is why the whole reload
                // is posted there.
                reactInstanceManager.recreateReactContextInBackground();
              }
            }
          }
        });
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @ReactMethod
  public void getURL(Promise promise) {
    try {
      if (promise != null) {
        promise.resolve(MainApplication.URL);
      }
    } catch (Exception err) {
      if (promise != null) {
        promise.reject(new JSApplicationIllegalArgumentException("URL not found"));
      }
    }
  }

  @ReactMethod
  public void clearUrl() {
    MainApplication.URL = "";
  }
}
