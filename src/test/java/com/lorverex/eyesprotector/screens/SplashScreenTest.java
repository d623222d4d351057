/*
 * Checks the splash screen's delayed hand-off to HomeScreen and its token refresh, which runs on
 * each start only while the "refreshTokenOnSplash" preference is true.
 */
package com.lorverex.eyesprotector.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.lorverex.eyesprotector.prefs.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void opensHomeScreenAfterHalfASecond() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing is started before the delay elapses.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advances the main looper's clock so the delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refreshesTheTokenOnlyWhenAsked() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // With the flag unset, no token is written.
        assertNull(PreferenceManager.getDefaultSharedPreferences(splash).getString("token", null));

        PrefsHelper.putBoolean(splash, "refreshTokenOnSplash", true);
        Robolectric.buildActivity(SplashScreen.class).setup();
        // Read through the first splash's context, which shares the default preferences with the
        // later ones.
        String first = PreferenceManager.getDefaultSharedPreferences(splash).getString("token", null);
        assertNotNull(first);

        Robolectric.buildActivity(SplashScreen.class).setup();
        // The flag is still set, so the third start writes another UUID, different from the first.
        assertNotEquals(first, PreferenceManager.getDefaultSharedPreferences(splash).getString("token", null));
    }
}
