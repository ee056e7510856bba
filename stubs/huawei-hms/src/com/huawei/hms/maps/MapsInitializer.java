/*
 * Stand-in for Huawei Map Kit (not served by any registry): a small working replacement with only
 * the members the app calls. The map keeps its camera and markers in memory and draws nothing.
 */
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    private static String apiKey;
    private static boolean initialized;

    public static void setApiKey(String key) { apiKey = key; }
    public static String getApiKey() { return apiKey; }
    public static void initialize(Context context) { initialized = true; }
    public static boolean isInitialized() { return initialized; }
}
