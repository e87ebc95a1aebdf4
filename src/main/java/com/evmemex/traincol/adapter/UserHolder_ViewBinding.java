/*
 * Assigns UserHolder's three text labels and profile image from a row view by resource id, and
 * nulls all four on a single unbind. A missing id or wrong widget class stops construction with an
 * exception.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmemex.traincol.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHolder_ViewBinding implements Unbinder {
  private UserHolder target;

  public UserHolder_ViewBinding(UserHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", AppCompatTextView.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", AppCompatTextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", AppCompatTextView.class);
    // The lookup uses id img_profile but reports failures as field imgProfile, the holder's field
    // name.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind call throws.
    this.target = null;

    target.txtName = null;
    target.txt_message = null;
    target.txt_time = null;
    target.imgProfile = null;
  }
}
