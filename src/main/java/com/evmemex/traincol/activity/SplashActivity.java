package com.evmemex.traincol.activity;

import android.os.Bundle;
import android.os.Handler;

import com.evmemex.traincol.R;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.utils.SharedPrefsUtil;

/**
 * Screen to show app splash.
 */
public class SplashActivity extends AppNavigationActivity {

    Handler handler;
    private int REQUEST_CODE_CLASS = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The delay starts in onResume and is cancelled in onPause. Returning to the splash
        // restarts the full delay, and leaving it never navigates in the background.
        startHandler();
    }

    /**
     * Navigate user to appropriate screen based app state.
     * If user already logged in than redirect it to home screen or else redirect it to login screen.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Login state is read when the delay fires, not when the screen is created.
            if (SharedPrefsUtil.isLoggedIn()) {
                openHomeActivity(Screen.SPLASH);
            } else {
                openAuthActivity();
            }
        }
    };

    /**
     * Add delay(Time delay between screen transfer) in screen transfer.
     */
    private void startHandler() {
        handler = new Handler();
        // Navigation runs 3000 ms (3 seconds) after the screen resumes.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
