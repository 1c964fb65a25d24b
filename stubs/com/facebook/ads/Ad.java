// Stand-in for the ad network's SDK, which is not rebuilt here: an ad, as the listeners receive it.
package com.facebook.ads;

public interface Ad {
}
