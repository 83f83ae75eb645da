/*
 * Stand-in for the Facebook Audience Network SDK (an ad service), which is not rebuilt here:
 * the members the app calls, with no network and no real ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdChoicesView extends View {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        // Draws no AdChoices icon, unlike the SDK.
        super(context);
    }
}
