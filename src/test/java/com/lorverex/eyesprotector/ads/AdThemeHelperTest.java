/*
 * Opens the screens that carry a native banner and checks what they bind: the banner texts, its
 * place relative to the page content, and the interstitial toast on the home screen. It also
 * checks that nothing is bound or toasted once the noAdPurchased preference is set.
 */
package com.lorverex.eyesprotector.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;
import com.lorverex.eyesprotector.R;
import com.lorverex.eyesprotector.prefs.PrefsHelper;
import com.lorverex.eyesprotector.screens.HomeScreen;
import com.lorverex.eyesprotector.screens.PrivacyPolicyScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Ads as the screens request them from the stand-in ad service.
 */
@RunWith(RobolectricTestRunner.class)
public class AdThemeHelperTest {

    @Test
    public void homeBindsBannerAboveContentThenShowsInterstitial() {
        Activity home = open(HomeScreen.class);

        assertBannerBound(home, R.id.nativeAdLayoutHomeScreen, R.id.relativeLayoutContentContainer);
        assertEquals("Stand-in interstitial ad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyBindsBannerBelowThePage() {
        Activity screen = open(PrivacyPolicyScreen.class);

        assertBannerBound(screen, R.id.nativeAdLayoutPrivacyPolicyScreen, R.id.webView);
    }

    @Test
    public void noAdIsRequestedOnceAdsAreRemoved() {
        // The preference is written before any screen is created, so each screen sees it during
        // its own setup.
        PrefsHelper.putBoolean(RuntimeEnvironment.getApplication(), "noAdPurchased", true);

        // The home screen's billing setup finds no held purchase and clears the pref, so it opens last.
        for (Class<? extends Activity> screenClass : List.of(PrivacyPolicyScreen.class, HomeScreen.class)) {
            Activity screen = open(screenClass);
            // Each screen has its own ad container id, chosen here by the screen's type.
            ViewGroup adLayout = screen.findViewById(screen instanceof HomeScreen
                    ? R.id.nativeAdLayoutHomeScreen : R.id.nativeAdLayoutPrivacyPolicyScreen);
            assertEquals(0, adLayout.getChildCount());
        }
        // No toast at all means no interstitial was shown on either screen.
        assertNull(ShadowToast.getLatestToast());
    }

    private static Activity open(Class<? extends Activity> screen) {
        // setup takes the activity through create, start and resume; the idle then runs callbacks
        // they posted before anything is checked.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertBannerBound(Activity screen, int adLayoutId, int contentId) {
        // A second ad object built here supplies the expected texts, so the test compares against
        // the values the ad class returns instead of fixed strings.
        NativeBannerAd ad = new NativeBannerAd(screen, "");
        ViewGroup adLayout = screen.findViewById(adLayoutId);
        // Exactly one child means the banner view was added once, not stacked.
        assertEquals(1, adLayout.getChildCount());
        assertEquals(ad.getAdvertiserName(), text(screen, R.id.native_ad_title));
        assertEquals(ad.getAdSocialContext(), text(screen, R.id.native_ad_social_context));
        assertEquals(ad.getSponsoredTranslation(), text(screen, R.id.native_ad_sponsored_label));
        assertEquals(ad.getAdCallToAction(), text(screen, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.native_ad_call_to_action).getVisibility());

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) screen.findViewById(contentId).getLayoutParams();
        // On both screens the content view carries an ABOVE rule anchored to the ad layout, so the
        // content sits above the banner.
        assertEquals(adLayoutId, params.getRule(RelativeLayout.ABOVE));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
