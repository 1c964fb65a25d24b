// Stand-in for the ad network's SDK, which is not rebuilt here: the banner sizes the app asks for.
package com.facebook.ads;

public enum AdSize {
    /**
     * Only one size exists here; the SDK defines more.
     */
    BANNER_HEIGHT_50
}
