/*
 * Drives the overlay toggle from HomeScreen's mode text and checks what EyesProtectorService puts
 * on screen: one tinted, translucent window view and one notification. Both are gone after the
 * service is destroyed. Without overlay permission the tap goes to the system settings first. The
 * mode only switches if the permission has been granted by the time the settings screen returns.
 */
package com.lorverex.eyesprotector.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorverex.eyesprotector.R;
import com.lorverex.eyesprotector.screens.HomeScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The eye protector as the home screen's mode text switches it; the test plays the system that
 * creates and destroys the service.
 */
@RunWith(RobolectricTestRunner.class)
public class EyesProtectorServiceTest {

    private HomeScreen home;
    private TextView modeText;
    /**
     * Set only by the tests that create the service themselves from the started intent.
     */
    private ServiceController<EyesProtectorService> service;

    @Before
    public void setUp() {
        home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        modeText = home.findViewById(R.id.textViewEyeProtectorMode);
    }

    @After
    public void tearDown() {
        // The running flag is held by the service class, outside any instance, so it is cleared to
        // keep one test's state from the next.
        EyesProtectorService.setRunning(false);
    }

    @Test
    public void tapsSwitchTheOverlayOnAndOff() {
        ShadowSettings.setCanDrawOverlays(true);
        // The activity's own windows are counted first so the overlay shows up as exactly one
        // extra view.
        int screenViews = windowViews().size();

        modeText.performClick();
        Intent started = shadowOf(home).getNextStartedService();
        assertEquals(EyesProtectorService.class.getName(), started.getComponent().getClassName());
        // Robolectric records the start but runs no service, so the test creates it, which adds
        // the overlay and posts the notification.
        service = Robolectric.buildService(EyesProtectorService.class, started).create();

        List<View> views = windowViews();
        assertEquals(screenViews + 1, views.size());
        // The overlay is the view appended last, at index screenViews, and is filled with
        // night_view_color.
        assertEquals(home.getResources().getColor(R.color.night_view_color),
                ((ColorDrawable) views.get(screenViews).getBackground()).getColor());
        // A translucent format lets the tint blend over what lies beneath.
        assertEquals(PixelFormat.TRANSLUCENT,
                ((WindowManager.LayoutParams) views.get(screenViews).getLayoutParams()).format);
        Notification notification = onlyNotification();
        assertEquals(home.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(home.getString(R.string.notification_text), notification.extras.getString(Notification.EXTRA_TEXT));
        // The label flips to the disable text while the protector runs.
        assertEquals(home.getString(R.string.eye_protector_disable), modeText.getText().toString());

        modeText.performClick();
        assertEquals(EyesProtectorService.class.getName(),
                shadowOf(home).getNextStoppedService().getComponent().getClassName());
        // Stopping only records the request; destroy acts for the system tearing the service down,
        // which removes the view and cancels the notification.
        service.destroy();

        assertEquals(screenViews, windowViews().size());
        assertEquals(0, notifications().getActiveNotifications().length);
        assertEquals(home.getString(R.string.eye_protector_enable), modeText.getText().toString());
    }

    @Test
    public void withoutOverlayPermissionOpensSettingsThenTogglesOnceGranted() {
        ShadowSettings.setCanDrawOverlays(false);

        modeText.performClick();

        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        // Without permission the tap opens the overlay settings for this package and starts
        // nothing.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
        assertNull(shadowOf(home).getNextStartedService());

        // A cancelled result while the permission is still missing leaves the mode off.
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedService());
        assertEquals(home.getString(R.string.eye_protector_enable), modeText.getText().toString());

        modeText.performClick();
        settings = shadowOf(home).getNextStartedActivityForResult().intent;
        ShadowSettings.setCanDrawOverlays(true);
        // The result code is still RESULT_CANCELED, so the screen decides by checking the
        // permission itself, not by the code.
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);

        assertEquals(EyesProtectorService.class.getName(),
                shadowOf(home).getNextStartedService().getComponent().getClassName());
        assertEquals(home.getString(R.string.eye_protector_disable), modeText.getText().toString());
    }

    @Test
    public void notificationOpensHomeScreenFromNotification() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        modeText.performClick();
        service = Robolectric.buildService(EyesProtectorService.class, shadowOf(home).getNextStartedService()).create();

        // Firing the notification's pending intent opens the home screen marked as coming from the
        // notification.
        onlyNotification().contentIntent.send();

        Intent opened = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra("fromNotification", false));
    }

    private List<View> windowViews() {
        WindowManager windowManager = (WindowManager) home.getSystemService(Context.WINDOW_SERVICE);
        // The window manager shadow lists every view added to the window manager.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    private NotificationManager notifications() {
        return (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification onlyNotification() {
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        // Exactly one notification is allowed, so a second post would fail here.
        assertEquals(1, all.size());
        return all.get(0);
    }
}
