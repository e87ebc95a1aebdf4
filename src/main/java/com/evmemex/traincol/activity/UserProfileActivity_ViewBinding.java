/*
 * Connects UserProfileActivity's annotated fields to views in its layout and routes clicks on the
 * picture and the submit button to onViewClicked. Each required lookup fails with an exception
 * naming the field when the id is missing or the view has the wrong type. unbind clears every
 * field and both click listeners, and a second call throws.
 */
package com.evmemex.traincol.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileActivity_ViewBinding implements Unbinder {
    private UserProfileActivity target;
    private View imgProfileView;
    private View btnSubmitView;

    public UserProfileActivity_ViewBinding(UserProfileActivity target) {
        // The one-argument form searches the whole window through its decor view, so it only works
        // after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
        this.target = target;
        // These assignments write the subclass's own fields; its imgToolbarNotification hides the
        // base class field of that name, which setToolBar fills separately.
        target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
        target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        // The view is kept so unbind can detach its listener. DebouncingOnClickListener drops
        // further clicks until a message posted after the first click has run, so a quick double
        // tap calls onViewClicked once.
        View view = Utils.findRequiredView(source, R.id.img_profile, "field 'imgProfile' and method 'onViewClicked'");
        target.imgProfile = Utils.castView(view, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
        this.imgProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'edtUserName'", EditText.class);
        target.edtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edtMobileNumber, "field 'edtMobileNumber'", EditText.class);
        target.edtEmailAddress = Utils.findRequiredViewAsType(source, R.id.edtEmailAddress, "field 'edtEmailAddress'", EditText.class);
        // The same local is reused for the button; both listeners call one handler, which tells
        // the views apart by id.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", AppCompatButton.class);
        this.btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.txtToolbaRight = Utils.findRequiredViewAsType(source, R.id.txtToolbaRight, "field 'txtToolbaRight'", AppCompatTextView.class);
        target.edtFirstName = Utils.findRequiredViewAsType(source, R.id.edtFirstName, "field 'edtFirstName'", EditText.class);
        target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    }

    @Override
    public void unbind() {
        // Copying and then nulling this.target makes a second unbind reach the throw below.
        UserProfileActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.txtTitleToolbar = null;
            target.imgToolbarNotification = null;
            target.toolBar = null;
            target.appbar = null;
            target.imgProfile = null;
            target.edtUserName = null;
            target.edtMobileNumber = null;
            target.edtEmailAddress = null;
            target.btnSubmit = null;
            target.txtToolbaRight = null;
            target.edtFirstName = null;
            target.edtLastName = null;
            // Removing the listeners stops the views from reaching the activity through the
            // anonymous listener classes.
            this.imgProfileView.setOnClickListener(null);
            this.imgProfileView = null;
            this.btnSubmitView.setOnClickListener(null);
            this.btnSubmitView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
