/*
 * Shows the splash layout and, if the stored "refreshTokenOnSplash" flag is true, asks the token
 * manager to refresh. After 500 ms it opens HomeScreen and finishes itself, so Back does not
 * return to the splash. onDestroy cancels the pending step, so leaving within that delay does not
 * start HomeScreen.
 */
package com.lorverex.eyesprotector.screens;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.lorverex.eyesprotector.R;
import com.lorverex.eyesprotector.app.TokenManager;
import com.lorverex.eyesprotector.base.BaseActivity;
import com.lorverex.eyesprotector.prefs.PrefsHelper;

public class SplashScreen extends BaseActivity {

    /**
     * Created with the activity, so it posts to the main thread's queue.
     */
    private Handler handler = new Handler();

    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        context = this;

        if (PrefsHelper.getBooleanDefaultFalse(context, "refreshTokenOnSplash")) {
            TokenManager.getInstance().refreshToken(context);
        }
        scheduleHomeNavigation();
    }

    private void scheduleHomeNavigation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent homeIntent = new Intent(SplashScreen.this, HomeScreen.class);
                startActivity(homeIntent);
                finish();
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the delayed navigation.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
