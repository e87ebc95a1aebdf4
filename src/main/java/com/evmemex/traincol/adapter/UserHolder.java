/*
 * Holds the name, message and time labels and the round profile image of one user row for a
 * RecyclerView list, bound from itemView by id in the constructor.
 */
package com.evmemex.traincol.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtName)
    public AppCompatTextView txtName;
    @BindView(R.id.txt_message)
    public AppCompatTextView txt_message;
    @BindView(R.id.txt_time)
    public AppCompatTextView txt_time;
    /**
     * The field name differs from its id, img_profile, which is the id the layout must contain.
     */
    @BindView(R.id.img_profile)
    public CircleImageView imgProfile;

    public UserHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
