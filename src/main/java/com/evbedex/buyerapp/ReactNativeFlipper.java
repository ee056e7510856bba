/*
 * Supplies an initializeFlipper method whose body is empty, so calling it has no effect.
 */
package com.evbedex.buyerapp;

import android.content.Context;

import com.facebook.react.ReactInstanceManager;

public class ReactNativeFlipper {
  public static void initializeFlipper(Context context, ReactInstanceManager reactInstanceManager) {
  }
}
