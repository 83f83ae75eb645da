/*
 * Stand-in for the Facebook Audience Network SDK (an ad service), which is not rebuilt here:
 * the members the app calls, with no network and no real ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The banner: an empty view of the banner's height. */
public class AdView extends View implements Ad {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setMinimumHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
    }

    /**
     * Fetches nothing, unlike the SDK.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
