/*
 * Stand-in for the Facebook Audience Network SDK (an ad service), which is not rebuilt here:
 * the members the app calls, with no network and no real ads.
 */
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
