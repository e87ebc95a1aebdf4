/*
 * Connects ChatActivity's annotated fields to the views of its layout and routes taps on the send
 * icon to onViewClicked, as ButterKnife.bind(this) in the activity's onCreate expects. The
 * constructor looks up each view by id and stores it in the activity. unbind clears those fields
 * and the click listener, and may run only once.
 */
package com.evmemex.traincol.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.google.android.material.appbar.AppBarLayout;

public class ChatActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind finds null and throws.
     */
    private ChatActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's imgSend field has been
     * cleared.
     */
    private View imgSendView;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with a message naming the field when the layout has no view with that
        // id, or when the view is of another type.
        target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
        target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgSend, "field 'imgSend' and method 'onViewClicked'");
        target.imgSend = Utils.castView(view, R.id.imgSend, "field 'imgSend'", AppCompatImageView.class);
        imgSendView = view;
        // The debouncing listener ignores a second tap that arrives before the main thread has
        // handled the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txtNoUser = Utils.findRequiredViewAsType(source, R.id.txtNoUser, "field 'txtNoUser'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.txtHeaderDate = Utils.findRequiredViewAsType(source, R.id.txtHeaderDate, "field 'txtHeaderDate'", AppCompatTextView.class);
        target.edtMsg = Utils.findRequiredViewAsType(source, R.id.edtMsg, "field 'edtMsg'", AppCompatEditText.class);
        target.txtError = Utils.findRequiredViewAsType(source, R.id.txtError, "field 'txtError'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitleToolbar = null;
        target.imgToolbarNotification = null;
        target.toolBar = null;
        target.appbar = null;
        target.recyclerview = null;
        target.imgSend = null;
        target.txtNoUser = null;
        target.progressBar = null;
        target.txtHeaderDate = null;
        target.edtMsg = null;
        target.txtError = null;

        // Detaches the click listener so the view no longer calls into the cleared activity.
        imgSendView.setOnClickListener(null);
        imgSendView = null;
    }
}
