/*
 * Authentication host activity: on creation it sets its layout and immediately launches the login
 * screen, and a back press hides the keyboard, then pops fragments until one entry remains and
 * finishes after that.
 */
package com.evmemex.traincol.activity;

import android.os.Bundle;

import com.evmemex.traincol.R;

public class AuthActivity extends AppNavigationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        openLoginActivity();
    }

    @Override
    public void onBackPressed() {
        hideKeyBoard();
        getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
