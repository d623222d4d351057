// Stand-in for the Audience Network SDK's Ad (an ad service, not rebuilt here).
package com.facebook.ads;

public interface Ad {

    void loadAd();

    /** Drops the listener, so a destroyed ad calls back no more. */
    void destroy();
}
