/*
 * Taps the no-ads button on a home screen built per test and checks the outcome in preferences, in
 * the banner layout and in the button's visibility. The billing answer is set per SKU through
 * BillingClient.setPaid.
 */
package com.lorverex.eyesprotector.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.lorverex.eyesprotector.prefs.PrefsHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The no-ads purchase through the billing stand-in, which answers unpaid unless the test makes
 * the SKU paid.
 */
@RunWith(RobolectricTestRunner.class)
public class NoAdsPurchaseTest {

    private static final String NO_ADS = "com.lorverex.eyesprotector.no.ads";

    /**
     * JUnit makes a new test instance per test, so each test gets its own set-up activity.
     */
    private final ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();

    @After
    public void tearDown() {
        // The paid flag lives on BillingClient, outside the activity, so it is reset to keep it
        // from reaching later tests.
        BillingClient.setPaid(NO_ADS, false);
    }

    @Test
    public void unpaidPurchaseChangesNothing() {
        HomeScreen home = tapNoAds();

        // The unpaid path keeps the same activity instance.
        assertSame(home, controller.get());
        assertFalse(PrefsHelper.getBooleanDefaultFalse(home, "noAdPurchased"));
        assertEquals(1, home.nativeAdLayoutHomeScreen.getChildCount());
        assertEquals(View.VISIBLE, home.imageViewNoAds.getVisibility());
    }

    @Test
    public void paidPurchaseRemovesAdsAndHidesTheButtonFromThenOn() {
        BillingClient.setPaid(NO_ADS, true);

        HomeScreen before = tapNoAds();

        HomeScreen after = controller.get();
        // A paid purchase makes the controller hand back a different activity, so the screen was
        // recreated.
        assertNotSame(before, after);
        assertTrue(PrefsHelper.getBooleanDefaultFalse(after, "noAdPurchased"));
        assertEquals(0, after.nativeAdLayoutHomeScreen.getChildCount());

        // A fresh launch reads the stored flag at start, hiding the button and binding no ad.
        HomeScreen next = Robolectric.buildActivity(HomeScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, next.imageViewNoAds.getVisibility());
        assertEquals(0, next.nativeAdLayoutHomeScreen.getChildCount());
    }

    private HomeScreen tapNoAds() {
        // Runs work posted during setup before the button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        HomeScreen home = controller.get();
        home.imageViewNoAds.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
