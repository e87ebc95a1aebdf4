/*
 * Connects AskQueryActivity's fields to views found under a root view and sends taps on the
 * question text and the send button to onViewClicked. The constructor looks up each view by id and
 * fails if a required view is missing or has the wrong type. It keeps the two clickable views so
 * their listeners can be removed later. unbind clears the fields and the listeners and can run
 * only once.
 */
package com.evmemex.traincol.activity.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;
import com.google.android.material.appbar.AppBarLayout;

public class AskQueryActivity_ViewBinding implements Unbinder {
  private AskQueryActivity target;

  private View viewTxtQuestion;

  private View viewBtnSend;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set.
   */
  public AskQueryActivity_ViewBinding(AskQueryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both click listeners are debouncing listeners. They ignore rapid repeat taps before passing
   * the view on to the activity.
   */
  public AskQueryActivity_ViewBinding(final AskQueryActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitleToolbar = Utils.findRequiredViewAsType(source, R.id.txtTitleToolbar, "field 'txtTitleToolbar'", AppCompatTextView.class);
    target.imgToolbarNotification = Utils.findRequiredViewAsType(source, R.id.imgToolbarNotification, "field 'imgToolbarNotification'", AppCompatImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.txtQuestion, "field 'txtQuestion' and method 'onViewClicked'");
    target.txtQuestion = Utils.castView(view, R.id.txtQuestion, "field 'txtQuestion'", AppCompatTextView.class);
    viewTxtQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.edtDes, "field 'edtDes'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", AppCompatButton.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first marks the binding as used, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    AskQueryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitleToolbar = null;
    target.imgToolbarNotification = null;
    target.toolBar = null;
    target.appbar = null;
    target.txtQuestion = null;
    target.edtDes = null;
    target.btnSend = null;

    // Listeners are removed through the kept views because the activity's fields have already been
    // nulled.
    viewTxtQuestion.setOnClickListener(null);
    viewTxtQuestion = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
