/*
 * Supplies the alert-dialog style for the theme fixed in ThemeConfig and fills a com.facebook.ads
 * native banner layout from a native ad. getDialogStyle reads the compile-time
 * ThemeConfig.defaultTheme, so every caller, such as RateAppHelper's rating dialog, gets the same
 * style. bindNativeAd detaches the ad from any earlier view and inflates R.layout.native_banner_ad
 * into the given NativeAdLayout. It then copies the ad's text fields into that layout and finally
 * registers the new view with the SDK for interaction.
 */
package com.lorverex.eyesprotector.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.lorverex.eyesprotector.R;

import java.util.ArrayList;
import java.util.List;

public class AdThemeHelper {

    /**
     * LIGHT and any other value keep the AlertDialogLight default; for example, DAY_LIGHT yields
     * AlertDialogDayNight.
     */
    public static int getDialogStyle() {
        int style = R.style.AlertDialogLight;
        switch (ThemeConfig.defaultTheme) {
            case DARK:
                style = R.style.AlertDialogDark;
                break;

            case DAY_LIGHT:
                style = R.style.AlertDialogDayNight;
                break;

            default:
                break;
        }
        return style;
    }

    public static void bindNativeAd(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        // Detaches the ad from any view registered earlier, so it can be registered again on the
        // fresh view at the end.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Add the Ad view into the ad container.
        LinearLayout nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_banner_ad, nativeAdLayout, false);
        // Children already in nativeAdLayout are left in place, so each call appends one more
        // banner.
        nativeAdLayout.addView(nativeAdView);

        RelativeLayout adChoicesContainer = nativeAdView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        // Cleared first so the container holds exactly one AdOptionsView, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are clickable; the icon view is passed
        // separately to registerViewForInteraction.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAd.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }
}
