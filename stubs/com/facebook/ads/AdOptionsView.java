// Stand-in for the Audience Network SDK's AdOptionsView (an ad service, not rebuilt here): a
// plain "i" label where the ad choices icon would be.
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

public class AdOptionsView extends TextView {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setText("i");
    }
}
