// Stand-in for the ad network's SDK, which is not rebuilt here: the error handed to onError.
package com.facebook.ads;

public class AdError {
}
