/*
 * Builds the two launch screens under Robolectric with native graphics, so drawing the decor view
 * produces real pixels. It then reports the home screen's title, mode text, button visibility and
 * ad binding on standard output.
 */
package com.lorverex.eyesprotector;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorverex.eyesprotector.screens.HomeScreen;
import com.lorverex.eyesprotector.screens.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its host would: the launcher activity SplashScreen, then, 500 ms later, the
 * HomeScreen intent that the splash started. Prints what the home screen shows and saves a
 * picture of it to target/home-screen.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advances the main looper's clock by half a second so the splash's delayed start runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent homeIntent = shadowOf(splash).getNextStartedActivity();
        // Building the home screen from the captured intent keeps any extras the splash put on it.
        Activity home = Robolectric.buildActivity(HomeScreen.class, homeIntent).setup().get();
        // Runs work posted during creation before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Toolbar title: " + text(home, R.id.textViewLeft));
        System.out.println("Eye protector mode: " + text(home, R.id.textViewEyeProtectorMode));
        print(home, "Invite button", R.id.imageViewInvite);
        print(home, "Rate button", R.id.imageViewRate);
        print(home, "No-ads button", R.id.imageViewNoAds);
        print(home, "Privacy policy button", R.id.imageViewPrivacyPolicy);
        ViewGroup adLayout = home.findViewById(R.id.nativeAdLayoutHomeScreen);
        // The ad title is read only when the layout has a child.
        System.out.println("Ad bound: " + (adLayout.getChildCount() > 0
                ? "yes, " + text(home, R.id.native_ad_title) : "no"));

        View root = home.getWindow().getDecorView();
        // The size comes from the layout pass in setup; createBitmap throws on a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist or the stream cannot be opened.
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home-screen.png");
    }

    private static CharSequence text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }

    private static void print(Activity activity, String name, int id) {
        // Only VISIBLE counts as visible; INVISIBLE and GONE both print hidden.
        boolean visible = activity.findViewById(id).getVisibility() == View.VISIBLE;
        System.out.println(name + ": " + (visible ? "visible" : "hidden"));
    }
}
