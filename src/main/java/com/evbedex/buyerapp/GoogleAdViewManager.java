/*
 * React Native view manager for a "GoogleAdView" component. Each view is a FrameLayout container
 * whose child at index 0 is the AdView; every method finds the ad through getChildAt(0). The
 * adUnitID and validAdSizes props can arrive in either order, and loadAd requests an ad only once
 * both are set. The Google Mobile Ads SDK lets an AdView's unit id and size be set only once, so
 * changing either after it is set replaces the AdView through replaceAdView. Load results and the
 * ad's size go to JavaScript as direct events keyed by the container's view id.
 */
package com.evbedex.buyerapp;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import java.util.Map;

public class GoogleAdViewManager extends SimpleViewManager<FrameLayout> {
    private static final String REACT_CLASS = "GoogleAdView";
    private static final String TAG = "GoogleAdViewManager";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected FrameLayout createViewInstance(final ThemedReactContext context) {
        // The container is what React tracks, so the AdView inside can be swapped without
        // replacing the view React knows.
        final FrameLayout container = new FrameLayout(context);
        final AdView adView = new AdView(context);
        adView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The AdView is fetched from the container when the callback runs rather than
                // captured, so after replaceAdView hands this listener to a new AdView it still
                // refers to the current one.
                AdView adView = (AdView) container.getChildAt(0);
                // The AdView is measured with no constraints and laid out at its natural size at
                // the container's top-left.
                adView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                adView.layout(0, 0, adView.getMeasuredWidth(), adView.getMeasuredHeight());
                WritableMap sizeData = Arguments.createMap();
                // The size comes from AdSize in dp; for BANNER it is 320 by 50.
                sizeData.putInt("width", adView.getAdSize().getWidth());
                sizeData.putInt("height", adView.getAdSize().getHeight());
                // onSizeChange is sent before onAdLoaded, so JavaScript can size the view before
                // it learns that the ad loaded.
                sendEvent(context, container, "onSizeChange", sizeData);
                sendEvent(context, container, "onAdLoaded", null);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The SDK's error message and numeric code are passed on to JavaScript.
                WritableMap event = Arguments.createMap();
                event.putString("message", error.getMessage());
                event.putInt("code", error.getCode());
                sendEvent(context, container, "onAdFailedToLoad", event);
            }
        });
        return container;
    }
    @ReactProp(name = "adUnitID")
    public void setAdUnitID(FrameLayout container, String adUnitID) {
        AdView adView = (AdView) container.getChildAt(0);
        // Nothing happens when the id is null or equals the current one, so re-rendering with the
        // same id does not reload.
        if (adView != null && adUnitID != null && !adUnitID.equals(adView.getAdUnitId())) {
            String oldUnitId = adView.getAdUnitId();
            // A view that already has a unit id is replaced; the old size is carried over because
            // replaceAdView copies only layout params and listener.
            if (oldUnitId != null && !oldUnitId.isEmpty()) {
                AdSize oldSize = adView.getAdSize();
                adView = replaceAdView(container, adView);
                if (oldSize != null) {
                    adView.setAdSize(oldSize);
                }
            }
            adView.setAdUnitId(adUnitID);
            loadAd(adView);
        }
    }

    @ReactProp(name = "validAdSizes")
    public void setValidAdSizes(FrameLayout container, ReadableArray validAdSizes) {
        AdView adView = (AdView) container.getChildAt(0);
        if (adView != null) {
            ThemedReactContext context = (ThemedReactContext) container.getContext();
            if (validAdSizes != null && validAdSizes.size() > 0) {
                String sizeString = validAdSizes.getString(0); // Only the first size is used
                AdSize adSize = parseAdSize(sizeString);
                // A view that already has a size is replaced, and its unit id is put back on the
                // new one.
                if (adView.getAdSize() != null) {
                    String unitId = adView.getAdUnitId();
                    adView = replaceAdView(container, adView);
                    if (unitId != null && !unitId.isEmpty()) {
                        adView.setAdUnitId(unitId);
                    }
                }
                adView.setAdSize(adSize);

                ViewGroup.LayoutParams params = container.getLayoutParams();
                if (params != null) {
                    // The container's layout params are reset to wrap its content.
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    container.setLayoutParams(params);
                }

                loadAd(adView);

            }
        }
    }

    /**
     * Swaps in a new AdView with the old one's layout params and listener. The unit id and size
     * are not copied, so callers restore whichever one they are not changing. It inserts at index
     * 0 to keep the child-0 rule, and destroys the old view.
     */
    private AdView replaceAdView(FrameLayout container, AdView oldView) {
        AdView fresh = new AdView(container.getContext());
        fresh.setLayoutParams(oldView.getLayoutParams());
        fresh.setAdListener(oldView.getAdListener());
        container.removeView(oldView);
        oldView.destroy();
        container.addView(fresh, 0);
        return fresh;
    }

    private void loadAd(AdView adView) {
        // Until both the unit id and size are set this only logs, and the prop that arrives second
        // triggers the load.
        if (adView.getAdUnitId() != null && !adView.getAdUnitId().isEmpty() && adView.getAdSize() != null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } else {
            Log.d(TAG, "Waiting for both adUnitID and adSize to be set.");
        }
    }


    /**
     * Names are matched without regard to case; otherwise "WxH" is parsed. For example "300x250"
     * gives 300 by 250, while "300x" splits into one part and "300xabc" fails parsing, and both
     * fall back to BANNER, as does null or empty input.
     */
    private AdSize parseAdSize(String sizeString) {
        if (sizeString == null || sizeString.isEmpty()) {
            return AdSize.BANNER;
        }

        String s = sizeString.toLowerCase();
        switch (s) {
            case "banner":
                return AdSize.BANNER;
            case "large_banner":
                return AdSize.LARGE_BANNER;
            case "medium_rectangle":
                return AdSize.MEDIUM_RECTANGLE;
            case "full_banner":
                return AdSize.FULL_BANNER;
            case "leaderboard":
                return AdSize.LEADERBOARD;
            default:
                String[] parts = s.split("x");
                if (parts.length == 2) {
                    try {
                        int width = Integer.parseInt(parts[0].trim());
                        int height = Integer.parseInt(parts[1].trim());
                        return new AdSize(width, height);
                    } catch (NumberFormatException e) {
                        Log.e(TAG, "Failed to parse ad size: " + sizeString);
                    }
                }
                // Fallback to BANNER
                return AdSize.BANNER;
        }
    }

    private void sendEvent(ThemedReactContext context, FrameLayout container, String eventType, WritableMap event) {
        // Events are addressed to the container's id, which is the view React registered.
        context.getJSModule(RCTEventEmitter.class).receiveEvent(
                container.getId(),
                eventType,
                event);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each registrationName is the prop name that receives the event on the JavaScript side.
        return MapBuilder.<String, Object>builder()
                .put("onAdLoaded", MapBuilder.of("registrationName", "onAdLoaded"))
                .put("onAdFailedToLoad", MapBuilder.of("registrationName", "onAdFailedToLoad"))
                .put("onSizeChange", MapBuilder.of("registrationName", "onSizeChange"))
                .build();
    }

    @Override
    public void onDropViewInstance(FrameLayout container) {
        AdView adView = (AdView) container.getChildAt(0);
        if (adView != null) {
            // The AdView is destroyed when React drops the view, which releases the ad.
            adView.destroy();
        }
        super.onDropViewInstance(container);
    }
}
