package com.evmemex.traincol.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.utils.AppHelper;

/**
 * Full-screen view of a property's 360 image under a header. The image keeps its aspect ratio at
 * the screen's height, so a panorama is wider than the screen and is dragged sideways to look
 * around. Back closes it.
 */
public class Rotate360ImageDialog extends BaseDialog {

    @BindView(R.id.imgTopbarBack)
    AppCompatImageView imgTopbarBack;
    @BindView(R.id.txtTopbarTitle)
    AppCompatTextView txtTopbarTitle;
    @BindView(R.id.img360)
    AppCompatImageView img360;

    String imageURL;
    String header;

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public Rotate360ImageDialog() {

    }

    /**
     * url is the 360 image (a URL or a file path); header is shown in the top bar, and a null or
     * empty header leaves the layout's own text.
     */
    public static Rotate360ImageDialog newInstance(String url, String header) {
        Rotate360ImageDialog fragment = new Rotate360ImageDialog();
        fragment.setImageURL(url);
        fragment.setHeader(header);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rotate_360_image, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        if (header != null && !header.isEmpty()) {
            txtTopbarTitle.setText(header);
        }
        AppHelper.getInstance().loadImageUrl(getContext(), imageURL, R.drawable.ic_placeholder_image, img360);
    }

    @OnClick(R.id.imgTopbarBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgTopbarBack:
                dismiss();
                break;
        }
    }
}
