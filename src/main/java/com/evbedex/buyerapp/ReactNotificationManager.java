/*
 * Bridges Firebase Cloud Messaging to JavaScript as the ReactNotificationManager module, covering
 * topic subscribe and unsubscribe plus the token held by FirebaseTokenHandler.
 */
package com.evbedex.buyerapp;

import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.firebase.messaging.FirebaseMessaging;

public class ReactNotificationManager extends ReactContextBaseJavaModule {
  public ReactNotificationManager(ReactApplicationContext context) {
    super(context);
  }

  @Override
  public String getName() {
    return "ReactNotificationManager";
  }

  @ReactMethod
  public void subscribeToTopic(String topic, Promise promise) {
    // With a null topic or promise the call returns, and the promise is neither resolved nor
    // rejected.
    if (topic == null || promise == null) return;
    try {
      // subscribeToTopic only starts an asynchronous task. The promise therefore resolves before
      // the subscription completes, and the catch sees only exceptions thrown while starting it;
      // unsubscribing below works the same way.
      FirebaseMessaging.getInstance().subscribeToTopic(topic);
      promise.resolve("Subscribed successfully");
    } catch (Exception e) {
      promise.reject(new JSApplicationIllegalArgumentException("Subscribe from topic failed"));
    }
  }

  @ReactMethod
  public void unSubscribeFromTopic(String topic, Promise promise) {
    if (topic == null || promise == null) return;
    try {
      FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
      promise.resolve("Unsubscribed successfully");
    } catch (Exception e) {
      promise.reject(new JSApplicationIllegalArgumentException("Unsubscribe from topic failed"));
    }
  }

  @ReactMethod
  public void getFcmToken(Promise promise) {
    if (promise == null) {
      return;
    }

    // Resolves at once with whatever getToken currently returns.
    String fcmToken = FirebaseTokenHandler.getInstance().getToken();

    promise.resolve(fcmToken);
  }

  /**
   * Empty stubs that React Native's NativeEventEmitter calls on the module when JavaScript adds or
   * removes listeners.
   */
  @ReactMethod
  public void addListener(String eventName) {
  }

  @ReactMethod
  public void removeListeners(Integer count) {
  }
}
