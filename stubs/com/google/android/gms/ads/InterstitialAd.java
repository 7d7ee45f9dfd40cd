// Stand-in for Google's ads SDK interstitial: loadAd makes it loaded at once (no network), and show()
// closes it at once through its AdListener's onAdClosed, as a user dismissing the ad would.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // No onAdLoaded callback is ever made, while the SDK calls it on the listener once a load
        // finishes.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdClosed();
        }
    }
}
