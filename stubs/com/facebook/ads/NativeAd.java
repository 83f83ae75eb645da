/*
 * Stand-in for the Facebook Audience Network SDK (an ad service), which is not rebuilt here:
 * the members the app calls, with no network and no real ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/** A native ad whose texts and images are fixed placeholders. */
public class NativeAd implements Ad {

    private final Context context;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.answer(context, this, listener, null);
    }

    public String getAdTitle() {
        return "Sample ad";
    }

    public String getAdBody() {
        return "A stand-in ad shown while the ad service is absent.";
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public Image getAdIcon() {
        return new Image(96, 96);
    }

    public Image getAdCoverImage() {
        return new Image(1200, 628);
    }

    /**
     * Registers nothing. In the SDK, taps on the view open the ad.
     */
    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    /** The image views keep the placeholder that their layout gives them. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    public static class Image {

        private final int width, height;

        Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
