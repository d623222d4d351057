/*
 * Checks that the privacy policy screen shows its toolbar title and back icon, loads the bundled
 * HTML page, and closes on the back icon.
 */
package com.lorverex.eyesprotector.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lorverex.eyesprotector.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyScreenTest {

    @Test
    public void showsBundledPolicyAndBackIconCloses() throws Exception {
        PrivacyPolicyScreen screen = Robolectric.buildActivity(PrivacyPolicyScreen.class).setup().get();

        assertEquals(View.VISIBLE, screen.textViewLeft1.getVisibility());
        assertEquals(screen.getString(R.string.privacy_policy_text), screen.textViewLeft1.getText().toString());
        assertEquals(View.VISIBLE, screen.imageViewLeft.getVisibility());
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(screen.webView).getLastLoadedUrl());
        // Opening the asset throws IOException if privacy_policy.html is not bundled, so this
        // proves the loaded URL points at a real file.
        screen.getAssets().open("privacy_policy.html").close();

        screen.imageViewLeft.performClick();

        assertTrue(screen.isFinishing());
    }
}
