// Stand-in: Google Mobile Ads 19.0.1 is the only release served here, and the app uses the later
// failure callback AdListener.onAdFailedToLoad(LoadAdError). This AdListener takes the place of the
// 19.0.1 one with the same members plus that callback (the 19.0.1 SDK still calls
// onAdFailedToLoad(int), which hands a LoadAdError on), and LoadAdError is the error it carries.
package com.google.android.gms.ads;

public class AdListener {
    public AdListener() {
    }

    public void onAdClosed() {
    }

    /** Called by the 19.0.1 SDK; hands the failure on as a LoadAdError. */
    public void onAdFailedToLoad(int errorCode) {
        onAdFailedToLoad(new LoadAdError(errorCode, LoadAdError.messageFor(errorCode), LoadAdError.DOMAIN));
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
