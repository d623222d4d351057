/*
 * Exercises HomeScreen's visible state and its buttons. Each test starts from a freshly set-up
 * screen whose opening permission request has already been taken off the started-activity queue.
 * As a result, the next started intent is the one the tested click produced.
 */
package com.lorverex.eyesprotector.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.lorverex.eyesprotector.R;

import brasator.permissionswrapper.RequestPermissionsActv;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * The public web listing for the app's package, expected both in the invite text and as the
     * rate fallback.
     */
    private static final String STORE_WEB_PAGE =
            "https://play.google.com/store/apps/details?id=com.lorverex.eyesprotector";

    private HomeScreen home;
    private Intent permissionIntent;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen requests fine location on start; taking that intent here keeps it out of the
        // tests that read the next started activity.
        permissionIntent = shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void showsTitleModeAndButtons() {
        assertEquals(home.getString(R.string.app_name), home.customToolbar.getTextViewLeft().getText().toString());
        assertEquals(home.getString(R.string.eye_protector_enable), home.textViewEyeProtectorMode.getText().toString());
        for (View button : new View[]{home.imageViewInvite, home.imageViewRate, home.imageViewNoAds, home.imageViewPrivacyPolicy}) {
            assertEquals(View.VISIBLE, button.getVisibility());
            // isShown also requires every ancestor to be visible, so the buttons are actually on
            // screen.
            assertTrue(button.isShown());
        }
    }

    @Test
    public void asksForFineLocationOnStart() {
        assertEquals(RequestPermissionsActv.class.getName(), permissionIntent.getComponent().getClassName());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                permissionIntent.getStringArrayExtra("permissions"));
    }

    @Test
    public void inviteSharesTextAndStoreLink() {
        home.imageViewInvite.performClick();

        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(home.getString(R.string.invite_text), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the description, a newline, "Android : " and then the web listing.
        assertEquals(home.getString(R.string.invite_desc_text) + "\nAndroid : " + STORE_WEB_PAGE,
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreApp() {
        // With activity checking on, starting an intent that nothing resolves throws, so the
        // handler registered next decides which link the screen can open.
        shadowOf(home.getApplication()).checkActivities(true);
        addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lorverex.eyesprotector")));

        home.imageViewRate.performClick();

        assertEquals("market://details?id=com.lorverex.eyesprotector",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void rateOpensTheWebListingWithoutAStoreApp() {
        shadowOf(home.getApplication()).checkActivities(true);
        // Only the web page resolves, so the screen falls back to the web listing when the market
        // link cannot be opened.
        addHandler(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_PAGE)));

        home.imageViewRate.performClick();

        assertEquals(STORE_WEB_PAGE, shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void privacyButtonOpensThePolicyScreen() {
        home.imageViewPrivacyPolicy.performClick();

        assertEquals(PrivacyPolicyScreen.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    private void addHandler(Intent intent) {
        // A made-up resolve entry is enough for the package manager to report a handler for the
        // intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "handler";
        info.activityInfo.name = "Handler";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(intent, info);
    }
}
