/*
 * Exposes Firebase Crashlytics to JavaScript as a React Native native module: JS can add log
 * lines, set the user id and report errors. recordError turns the userInfo map into Crashlytics
 * custom keys, then records an exception whose message is the domain.
 */
package com.evbedex.buyerapp;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.Set;

public class CrashlyticsManager extends ReactContextBaseJavaModule {

  public CrashlyticsManager(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @ReactMethod
  public void log(String message) {
    FirebaseCrashlytics.getInstance().log(message);
  }

  @ReactMethod
  public void setUserID(String userID) {
    FirebaseCrashlytics.getInstance().setUserId(userID);
  }

  @ReactMethod
  public void recordError(String domain, Integer code, ReadableMap userInfo, Promise promise) {
    JavaScriptError e = new JavaScriptError(domain);

    // Each value is turned into text with String.valueOf, so null becomes "null". The keys are set
    // before recordException so they are attached to this report.
    Set<Map.Entry<String, Object>> entrySet = userInfo.toHashMap().entrySet();
    for (Map.Entry<String, Object> entry : entrySet) {
      String key = entry.getKey();
      String value = String.valueOf(entry.getValue());
      FirebaseCrashlytics.getInstance().setCustomKey(key, value);
    }

    FirebaseCrashlytics.getInstance().recordException(e);

    // Always resolves true once recording is queued.
    promise.resolve(true);
  }

  @Override
  public String getName() {
    // JavaScript reaches this module as NativeModules.CrashlyticsManager.
    return "CrashlyticsManager";
  }

  static class JavaScriptError extends Exception {
    JavaScriptError(String message) {
      super(message);
    }
  }
}
