// Stand-in for the ad network's SDK, which is not rebuilt here: no interstitial ever loads, so
// isAdLoaded() stays false and every caller takes its ad-free path.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    /**
     * Drops the listener, so no callback ever fires; the SDK calls it back.
     */
    public void setAdListener(InterstitialAdListener listener) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
