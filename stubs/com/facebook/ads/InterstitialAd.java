// Stand-in for the Audience Network SDK's InterstitialAd (an ad service, not rebuilt here): loads
// at once on the main thread; show() puts up a short toast in place of a full-screen ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class InterstitialAd implements Ad {

    private final Context context;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    /**
     * Shows even before a load, and never calls onLoggingImpression or onInterstitialDismissed,
     * which the SDK sends for a real ad.
     */
    public boolean show() {
        Toast.makeText(context, "Stand-in interstitial ad", Toast.LENGTH_SHORT).show();
        listener.onInterstitialDisplayed(this);
        return true;
    }
}
