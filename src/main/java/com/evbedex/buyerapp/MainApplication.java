/*
 * Application class that configures the React Native host. onCreate builds the flavor packages,
 * registers Zoho SalesIQ callbacks and two custom fonts before the navigation framework's own
 * startup runs, then sets up Adjust. The host adds packages in this order: autolinked packages,
 * the manually registered native packages, then the flavor packages. It runs the "index" bundle on
 * Hermes, with developer support and the new architecture turned off.
 */
package com.evbedex.buyerapp;

import androidx.annotation.Nullable;

import cl.json.ShareApplication;

import com.facebook.react.PackageList;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.views.text.ReactFontManager;
import com.evbedex.buyerapp.nativemodules.glyph.NothingGlyphReactPackage;
import com.evbedex.buyerapp.nativemodules.fendevik.FendevikPackage;
import com.evbedex.buyerapp.nativemodules.liveactivity.LiveActivityReactPackage;
import com.evbedex.buyerapp.performance.SignposterModulePackage;
import com.reactnativenavigation.NavigationApplication;
import com.reactnativenavigation.react.NavigationReactNativeHost;
import com.zohosalesiq.reactlibrary.RNZohoSalesIQ;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends NavigationApplication implements ShareApplication {
    /**
     * Launch deep-link URL written by MainActivity.onCreate; empty when the app was opened without
     * one.
     */
    public static String URL = "";

    @Override
    public void onCreate() {
        // Called first in onCreate, ahead of super.onCreate and of getPackages, which appends
        // FlavorPackages.packages().
        FlavorPackages.build(MainApplication.this);

        RNZohoSalesIQ.registerCallbacks(MainApplication.this);
        // Fonts are registered by family name, so JavaScript styles can use fontFamily "Figtree"
        // or "Cairo".
        ReactFontManager.getInstance().addCustomFont(MainApplication.this, "Figtree", R.font.figtree);
        ReactFontManager.getInstance().addCustomFont(MainApplication.this, "Cairo", R.font.cairo);
        super.onCreate();
        AdjustProvider.setup(MainApplication.this);
    }

    private final ReactNativeHost mReactNativeHost =
            new NavigationReactNativeHost(this) {
                @Override
                public boolean getUseDeveloperSupport() {
                    // False, so no developer menu or packager loading; the bundled JavaScript is
                    // used.
                    return false;
                }

                @Override
                protected List<ReactPackage> getPackages() {
                    // Autolinked packages come first; the list is appended to in place, so manual
                    // and flavor packages follow them.
                    List<ReactPackage> packages = new PackageList(this).getPackages();
                    // Packages that cannot be autolinked are added manually here
                    packages.addAll(Arrays.<ReactPackage>asList(
                            new ReactAppPackage(),
                            new NotificationPackage(),
                            new AnalyticsManagerPackage(),
                            new ReactNotificationManagerPackage(),
                            new FirestoreManagerPackage(),
                            new FirebaseAuthManagerPackage(),
                            new InAppUpdatePackage(),
                            new SecurityFeaturesPackage(),
                            new FreshdeskChatManagerPackage(),
                            new FlavorManagerPackage(),
                            new HapticsViewManagerPackage(),
                            new HapticsFeedbackPackage(),
                            new ScreenshotManagerPackage(),
                            new GooglePlayServicesPackage(),
                            new GoogleAdViewPackage(),
                            new LiveActivityReactPackage(),
                            new NothingGlyphReactPackage(),
                            new OtpVerifyPackage(),
                            new ConnectivityManagerPackage(),
                            new FendevikPackage(),
                            new SpeechRecognitionPackage(),
                            new SignposterModulePackage()
                    ));
                    // Add all of the flavors
                    packages.addAll(FlavorPackages.packages());

                    return packages;
                }

                @Nullable
                @Override
                protected String getJSMainModuleName() {
                    return "index";
                }

                @Override
                protected boolean isNewArchEnabled() {
                    return false;
                }

                @Override
                protected Boolean isHermesEnabled() {
                    return true;
                }
            };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public String getFileProviderAuthority() {
        // Authority the share library uses to build content URIs for shared files; it must match
        // the app's declared file provider.
        return "com.evbedex.buyerapp";
    }
}
