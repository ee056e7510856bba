// Stand-in for Zoho SalesIQ (the Mobilisten SDK and its React Native library,
// com.zohosalesiq.reactlibrary), which no Maven registry here serves. Only the members the app
// calls; the chat service is out of reach.
package com.zoho.livechat.android.provider;

import android.app.Application;

/** The application the SDK was registered with (RNZohoSalesIQ.registerCallbacks), null before. */
public final class MobilistenInitProvider {
    private static Application application;

    private MobilistenInitProvider() {
    }

    public static Application application() {
        return application;
    }

    public static void setApplication(Application app) {
        application = app;
    }
}
