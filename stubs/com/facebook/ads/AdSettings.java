/*
 * Stand-in for the Facebook Audience Network SDK (an ad service), which is not rebuilt here:
 * the members the app calls, with no network and no real ads.
 */
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdSettings {

    /**
     * Ignores the hash. The SDK marks that device for test ads.
     */
    public static void addTestDevice(String deviceHash) {
    }

    /** Answers a load on the main thread: loaded when the device is online, an error when offline. */
    static void answer(Context context, final Ad ad, final AdListener listener, final Runnable onLoaded) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        final boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!online) {
                    if (listener != null) listener.onError(ad, new AdError());
                    return;
                }
                if (onLoaded != null) onLoaded.run();
                if (listener != null) listener.onAdLoaded(ad);
            }
        });
    }
}
