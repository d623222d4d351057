/*
 * Drives the rate prompt through repeated HomeScreen launches. The "appOpenTimes" preference
 * counts launches, and the fifth launch raises a three-button dialog. Each button's effect on
 * "shouldShowRateDialog" and on the count is read back from preferences.
 */
package com.lorverex.eyesprotector.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.lorverex.eyesprotector.R;
import com.lorverex.eyesprotector.prefs.PrefsHelper;
import com.lorverex.eyesprotector.screens.HomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The rate prompt, counted by each HomeScreen start.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAppHelperTest {

    @Test
    public void fifthOpenShowsThePrompt() {
        // Robolectric resets preferences between tests, so the count starts at zero and four
        // launches pass without a dialog.
        for (int open = 1; open < 5; open++) {
            openHome();
            assertNull(ShadowDialog.getLatestDialog());
        }
        // The fifth launch is the first to show the prompt.
        HomeScreen home = openHome();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Never", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Rate Now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Later", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals(home.getResources().getColor(R.color.alert_dialog_positive),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
    }

    @Test
    public void neverStopsThePrompt() {
        HomeScreen home = openPromptAndPress(DialogInterface.BUTTON_NEGATIVE);

        assertFalse(PrefsHelper.getBooleanDefaultTrue(home, "shouldShowRateDialog"));
        // Clears the recorded dialog so the check below sees only dialogs from the next launch.
        ShadowDialog.reset();
        openHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateNowOpensTheStoreAndStopsThePrompt() {
        HomeScreen home = openPromptAndPress(DialogInterface.BUTTON_POSITIVE);

        assertFalse(PrefsHelper.getBooleanDefaultTrue(home, "shouldShowRateDialog"));
        Intent store = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate Now opens the store listing by market URI for this package.
        assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
    }

    @Test
    public void laterRestartsTheCount() {
        HomeScreen home = openPromptAndPress(DialogInterface.BUTTON_NEUTRAL);

        assertTrue(PrefsHelper.getBooleanDefaultTrue(home, "shouldShowRateDialog"));
        // Later keeps the prompt enabled but sets the count back to zero, so another five launches
        // are needed.
        assertEquals(0, PrefsHelper.getInt(home, "appOpenTimes", -1));
    }

    private HomeScreen openPromptAndPress(int button) {
        // Seeds the count at four so the next launch is the fifth and shows the prompt.
        PrefsHelper.putInt(RuntimeEnvironment.getApplication(), "appOpenTimes", 4);
        HomeScreen home = openHome();
        // Drops intents the home screen started on its own, such as the permission request, so
        // only the button's intent remains.
        shadowOf(home.getApplication()).clearNextStartedActivities();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs anything the click posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static HomeScreen openHome() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
