// Stand-in for the ad network's SDK, which is not rebuilt here: the banner is an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Requests nothing, unlike the SDK's loadAd.
     */
    public void loadAd() {
    }
}
