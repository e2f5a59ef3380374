// Stand-in for Facebook's Audience Network SDK, which is not served here: an interstitial with only
// the members that fatigue calls. There is no ad server, so a request fills at once.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    // kept so that a test can act as a user clicking the ad
    public InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        listener.onAdLoaded(this);
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    // an interstitial shows once
    public void show() {
        if (!loaded)
            return;
        loaded = false;
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }

    public void destroy() {
        loaded = false;
    }
}
