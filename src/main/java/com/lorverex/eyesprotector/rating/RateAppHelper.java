/*
 * Counts app launches in preferences and, from the fifth counted launch on, shows a non-cancelable
 * dialog asking the user to rate the app in the store. Never and Rate Now clear
 * shouldShowRateDialog so counting stops, while Later resets appOpenTimes to 0. Rate Now then
 * opens the app's store listing.
 */
package com.lorverex.eyesprotector.rating;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.lorverex.eyesprotector.R;
import com.lorverex.eyesprotector.prefs.PrefsHelper;
import com.lorverex.eyesprotector.ads.AdThemeHelper;

public class RateAppHelper {

    /**
     * Trace: launches 1 to 4 store counts 1 to 4 with no dialog, and launch 5 stores 5 and shows
     * it. After Later the count restarts, so the dialog returns on the fifth launch after that.
     */
    public static void onAppOpened(Context context) {
        if (!PrefsHelper.getBooleanDefaultTrue(context,"shouldShowRateDialog")) {
            return;
        }
        int newCount = PrefsHelper.getInt(context, "appOpenTimes", 0) + 1;
        PrefsHelper.putInt(context, "appOpenTimes", newCount);

        // Re-reading works because apply() has already put newCount in memory; >= keeps showing
        // the dialog if the count ever passes 5.
        if (PrefsHelper.getInt(context, "appOpenTimes", 0) >= 5) {
            showRateDialog(context);
        }
    }

    private static void showRateDialog(final Context context) {
        final AlertDialog dialog = new AlertDialog.Builder(context, AdThemeHelper.getDialogStyle()).create();
        // Not cancelable, so a back press or an outside tap can't dismiss it without a choice.
        dialog.setCancelable(false);
        dialog.setIcon(R.mipmap.app_icon);
        dialog.setTitle("Rate our App");
        dialog.setMessage("If you love our app, please take a moment to rate it in the Play Store. Thanks for your support");
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Never", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefsHelper.putBoolean(context, "shouldShowRateDialog", false);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Rate Now", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefsHelper.putBoolean(context, "shouldShowRateDialog", false);
                openStore(context);
            }
        });
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, "Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrefsHelper.putInt(context, "appOpenTimes", 0);
            }
        });
        // The buttons exist only once the dialog is shown, so their colors are set here rather
        // than before show().
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.alert_dialog_positive));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.alert_dialog_negative));
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(context.getResources().getColor(R.color.alert_dialog_neutral));
            }
        });

        dialog.show();
    }

    private static void openStore(Context context) {
        String packageName = context.getPackageName();
        // Tries the market: scheme first; if no app handles it, the ActivityNotFoundException
        // branch opens the https store page instead.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
