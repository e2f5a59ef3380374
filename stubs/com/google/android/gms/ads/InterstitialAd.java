// Stand-in for the AdMob SDK, which is not served here: an interstitial with only the members that
// fatigue calls. There is no ad server, so a request fills at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    // kept so that a test can act as a user clicking the ad
    public AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // no server to ask for that unit
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    // an interstitial shows once
    public void show() {
        if (!loaded)
            return;
        loaded = false;
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
