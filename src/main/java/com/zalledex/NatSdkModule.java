/*
 * Exposes two device identifiers to JavaScript through the React Native bridge under the module
 * name "DeviceId": the Google Play advertising ID and the Android secure-settings ID. Each method
 * answers through the promise it receives, resolving with the ID string or rejecting with a fixed
 * message.
 */
package com.zalledex;

import android.provider.Settings;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

@ReactModule(name = NatSdkModule.NAME)
public class NatSdkModule extends ReactContextBaseJavaModule {
  public static final String NAME = "DeviceId";

  private ReactApplicationContext context;

  public NatSdkModule(ReactApplicationContext reactContext) {
    super(reactContext);
    context = reactContext;
  }

  @Override
  public String getName() {
    return NAME;
  }

  @ReactMethod
  public void getGpsAdid(Promise promise) {
    try {
      // This is a blocking Play services call that throws if it is made on the main thread.
      AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
      if(idInfo == null) {
        promise.reject("Error getting GpsAdid");
        return;
      }
      promise.resolve(idInfo.getId());
    } catch (IOException ex) {
      promise.reject("Error getting GpsAdid", ex);
    } catch (GooglePlayServicesNotAvailableException ex) {
      promise.reject("Error getting GpsAdid", ex);
    } catch (GooglePlayServicesRepairableException ex) {
      promise.reject("Error getting GpsAdid", ex);
    } catch (Exception ex) {
      // Any other failure, including that main-thread exception, is rejected with the same
      // message.
      promise.reject("Error getting GpsAdid", ex);
    }
  }

  @ReactMethod
  public void getAndroidId(Promise promise) {
    try {
        // Resolves with whatever string the setting holds, which can be null.
        promise.resolve(Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID));
    } catch (Exception ex) {
      // Unlike the advertising ID rejects, the exception is not attached here, so JavaScript sees
      // only the message.
      promise.reject("Error getting android id");
    }
  }
}
