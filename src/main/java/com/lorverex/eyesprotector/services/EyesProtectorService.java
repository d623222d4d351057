/*
 * Tints the screen with a colored translucent view drawn over other apps for as long as the
 * service exists. onCreate adds the overlay and posts a notification that opens HomeScreen.
 * onDestroy removes the overlay and cancels the app's notifications. Both paths go through
 * setOverlayVisible, which keeps the added view in overlayView so it can be removed later. The
 * static running flag changes only through setRunning; the service's own lifecycle methods never
 * update it.
 */
package com.lorverex.eyesprotector.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.view.View;
import android.view.WindowManager;

import com.lorverex.eyesprotector.R;
import com.lorverex.eyesprotector.screens.HomeScreen;

public class EyesProtectorService extends Service {

    private View overlayView;
    /**
     * Static, so it is shared across the process and lost when the process dies. It holds only
     * what callers last passed to setRunning.
     */
    private static boolean running = false;

    @Override
    public void onCreate() {
        setOverlayVisible(true);
    }

    @Override
    public void onDestroy() {
        setOverlayVisible(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only as a started service.
        return null;
    }


    /**
     * cancelAll removes every notification this app has posted, not just the ones from
     * showNotification.
     */
    private void cancelNotifications(Context context) {
        final NotificationManager notificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if(notificationManager != null)
            notificationManager.cancelAll();
    }

    public static void setRunning(boolean run) {
        running = run;
    }

    public static boolean isRunning() {
        return running;
    }

    private void showNotification(Context context) {
        final NotificationManager notificationManager =  (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Android O and later need a channel before notifications show. Creating a channel again
        // with the same id is allowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("ID", "NAME", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(new long[]{0});
            channel.enableVibration(false);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        String textMessage = getString(R.string.notification_text);
        // The empty channel id given here is replaced by setChannelId("ID") below, so the
        // notification uses the channel created above.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "");
        builder.setSmallIcon(R.mipmap.app_icon).setAutoCancel(true)
                .setContentTitle(context.getString(R.string.application_name))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(textMessage))
                .setContentText(textMessage)
                .setOngoing(false)
                .setChannelId("ID");

        // Tapping the notification opens HomeScreen with fromNotification=true. The stack builder
        // adds HomeScreen's declared parent activities behind it.
        Intent intent = new Intent(context, HomeScreen.class);
        intent.putExtra("fromNotification", true);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(HomeScreen.class);
        stackBuilder.addNextIntent(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls and
        // updates its extras.
        builder.setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT));

        // The current time in milliseconds, cut to an int, gives each call a new id. Repeated
        // notifications therefore pile up instead of replacing each other, until cancelAll clears
        // them.
        int notificationId = (int) System.currentTimeMillis();

        if(notificationManager != null)
            notificationManager.notify(notificationId, builder.build());
    }

    private void setOverlayVisible(boolean visible) {
        try {
            WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
            if (visible) {
                // The default LayoutParams are MATCH_PARENT in both directions, so the view covers
                // the whole window area.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                overlayView = new View(this);

                overlayView.setFocusable(false);
                overlayView.setFocusableInTouchMode(false);
                overlayView.setBackgroundColor(getResources().getColor(R.color.night_view_color));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Since O, apps that draw over other apps must use TYPE_APPLICATION_OVERLAY
                    // instead of the older window types.
                    params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_TOAST;
                }

                // Without focus or touch, all input passes through to the apps underneath.
                // LAYOUT_IN_SCREEN positions the view against the whole screen.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                // TRANSLUCENT keeps the alpha of night_view_color, so the content underneath stays
                // visible through the tint.
                params.format = PixelFormat.TRANSLUCENT;

                if(windowManager != null)
                    windowManager.addView(overlayView, params);
                // This runs only after addView returns; if addView throws, no notification is
                // posted.
                showNotification(this);
            } else {
                if(windowManager != null)
                    windowManager.removeView(overlayView);
                cancelNotifications(this);
            }

        } catch(Exception e) {
            // Failures are logged and swallowed, so the service keeps running even when the
            // overlay could not be added or removed.
            e.printStackTrace();
        }
    }
}
