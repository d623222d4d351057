// Stand-in for the Audience Network SDK's NativeAdLayout (an ad service, not rebuilt here): the
// frame that a native ad view is placed in.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
