/*
 * Base activity that installs the layout's toolbar as the support action bar and gives subclasses
 * helpers for its title, subtitle, home icon and navigation icon. Subclasses must set their
 * content view before calling onCreate here, because setToolBar looks the toolbar up by id at that
 * point. Back presses pop the fragment back stack until one entry is left, then finish the
 * activity. It also hands out one shared CompositeDisposable for Rx calls. cancelCalls disposes
 * it, and the next getCompositeDisposable call replaces it.
 */
package com.evmemex.traincol.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.evmemex.traincol.R;

import io.reactivex.disposables.CompositeDisposable;

public class ToolBarActivity extends AppNavigationActivity implements FragmentManager.OnBackStackChangedListener {
    private ActionBar actionBar;
    private CompositeDisposable compositeDisposable;
    public AppCompatImageView imgToolbarNotification;
    private Toolbar toolbar;
    public AppCompatTextView txtToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the subclass's setContentView; with no toolbar in the layout, findViewById
        // returns null and the lookups that follow throw.
        setToolBar();
    }

    public void setToolBar() {
        this.toolbar = findViewById(R.id.toolBar);
        this.txtToolbarTitle = this.toolbar.findViewById(R.id.txtTitleToolbar);
        this.imgToolbarNotification = this.toolbar.findViewById(R.id.imgToolbarNotification);
        this.toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(this.toolbar);
        this.actionBar = getSupportActionBar();
        // When the support action bar comes back null, the up arrow and the back-stack listener
        // are not installed, and the title helpers below quietly do nothing.
        if (this.actionBar != null) {
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setHomeAsUpIndicator(R.drawable.ic_launcher_background);
            getSupportFragmentManager().addOnBackStackChangedListener(this);
        }
    }

    @Override
    public void onBackStackChanged() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.action_menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public void setToolbarTitle(String title) {
        // Clears the activity's own title, then sets the action bar title and removes any
        // subtitle; with no action bar only the first step happens.
        super.setTitle(null);
        if (this.actionBar != null) {
            this.actionBar.setTitle(title);
            setSubTitle(null);
        }
    }

    public void setNavigationIcon() {
        this.toolbar.setNavigationIcon(R.drawable.ic_back_white);
        this.toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }

    public void setToolbarTitleDrawable(int drawable) {
        this.txtToolbarTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
    }

    public void setHomeIcon(int iconId) {
        // Uses actionBar from setToolBar without a null check, so call this only after the toolbar
        // has been installed.
        this.actionBar.setHomeAsUpIndicator(iconId);
    }

    public void hideHomeIcon() {
        this.actionBar.setDisplayHomeAsUpEnabled(false);
    }

    public void setSubTitle(String subtitle) {
        if (this.actionBar != null) {
            this.actionBar.setSubtitle(subtitle);
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyBoard();
        getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // With two entries this pops back to one; with one or none it finishes the activity, so
        // the first fragment is never popped on its own.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public CompositeDisposable getCompositeDisposable() {
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        // A disposed CompositeDisposable disposes anything added to it at once, so after
        // cancelCalls a fresh one is created for new calls.
        if (this.compositeDisposable.isDisposed()) {
            this.compositeDisposable = new CompositeDisposable();
        }
        return this.compositeDisposable;
    }

    public void cancelCalls() {
        // Only disposes; the field is kept and is replaced lazily by getCompositeDisposable.
        if (this.compositeDisposable != null) {
            this.compositeDisposable.dispose();
        }
    }
}
