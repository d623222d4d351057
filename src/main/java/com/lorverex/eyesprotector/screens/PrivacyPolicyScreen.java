/*
 * Shows the privacy policy from a bundled HTML asset in a WebView, under a header whose left slot
 * shows a title and a back button. Unless the stored "noAdPurchased" flag is true, it also loads a
 * native banner below the page. Unlike HomeScreen, it requests no interstitial and does nothing
 * when the banner fails.
 */
package com.lorverex.eyesprotector.screens;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.lorverex.eyesprotector.R;
import com.lorverex.eyesprotector.ads.AdThemeHelper;
import com.lorverex.eyesprotector.prefs.PrefsHelper;

public class PrivacyPolicyScreen extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.textViewLeft1)
    TextView textViewLeft1;
    @BindView(R.id.imageViewLeft)
    ImageView imageViewLeft;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.nativeAdLayoutPrivacyPolicyScreen)
    NativeAdLayout nativeAdLayoutPrivacyPolicyScreen;

    /**
     * Kept in a field so onDestroy can release it; it stays null when ads are skipped.
     */
    private NativeBannerAd nativeBannerAd;

    private void loadNativeBannerAd() {

        nativeBannerAd = new NativeBannerAd(this, getString(R.string.native_banner_placement_id));
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a callback for an ad object that is not the one held in the field.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Places the WebView above the ad layout so the banner does not hide the end of
                // the policy text; the cast needs the WebView's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ABOVE, nativeAdLayoutPrivacyPolicyScreen.getId());
                webView.setLayoutParams(layoutParams);

                AdThemeHelper.bindNativeAd(PrivacyPolicyScreen.this, nativeBannerAd, nativeAdLayoutPrivacyPolicyScreen);
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeBannerAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_screen);
        ButterKnife.bind(this);

        setupPrivacyPolicyView();
        loadPolicyPage();
        // Reads the flag that HomeScreen's billing code stores; its default of false means ads
        // load until a purchase has been recorded.
        if (!PrefsHelper.getBooleanDefaultFalse(this, "noAdPurchased")) {
            loadNativeBannerAd();
        }
    }

    private void setupPrivacyPolicyView() {
        // The screen reuses the header's left text and image slots, which are made visible and
        // filled here, with the image acting as the back button.
        textViewLeft1.setVisibility(View.VISIBLE);
        textViewLeft1.setText(R.string.privacy_policy_text);

        imageViewLeft.setVisibility(View.VISIBLE);
        imageViewLeft.setImageResource(R.drawable.back_icon_selector);
        imageViewLeft.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPolicyPage() {
        // The page is read from the app's assets folder, so it needs no network access.
        webView.loadUrl("file:///android_asset/privacy_policy.html");
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity's own teardown; the check covers the case where
        // ads were skipped.
        if (nativeBannerAd != null) {
            nativeBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the back image is wired to this listener, so any other id is ignored.
        if (v.getId() == R.id.imageViewLeft) {
            onBackPressed();
        }
    }
}
