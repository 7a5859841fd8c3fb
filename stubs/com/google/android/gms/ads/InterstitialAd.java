// Stand-in for the ads SDK (not served here): no interstitial is ever loaded, so isLoaded answers
// false and the app does each button's own action at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }

    /**
     * The listener is dropped here, while the SDK keeps it and calls it back.
     */
    public void setAdListener(AdListener adListener) {
    }
}
