/*
 * Fills UserListActivity's toolbar title, notification icon, toolbar, app bar, list and error text
 * fields by id, and clears them on unbind. Each lookup goes through findRequiredViewAsType, so a
 * missing view or a view of another type fails while binding instead of leaving a null field.
 */
package com.evmemex.traincol.activity.admin;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.google.android.material.appbar.AppBarLayout;

public class UserListActivity_ViewBinding implements Unbinder {
    private UserListActivity target;

    public UserListActivity_ViewBinding(UserListActivity target) {
        // An activity binds against its window's decor view, which holds the whole content layout
        // set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public UserListActivity_ViewBinding(UserListActivity target, View source) {
        this.target = target;

        target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
        target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        UserListActivity target = this.target;
        // Unbinding twice throws. The target is cleared first, so any later call sees null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitleToolbar = null;
        target.imgToolbarNotification = null;
        target.toolBar = null;
        target.appbar = null;
        target.recyclerview = null;
        target.txtError = null;
    }
}
