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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.adapter.ViewGalleryHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.model.Property.PropertyDetailResponseData;
import com.evmemex.traincol.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen list of a property's gallery images, one under another, with the property's name in
 * the top bar. A property without images shows the empty text instead of the list. Back closes it.
 */
public class ViewGalleryDialog extends BaseDialog {

    @BindView(R.id.imgTopbarBack)
    AppCompatImageView imgTopbarBack;
    @BindView(R.id.txtTopbarTitle)
    AppCompatTextView txtTopbarTitle;
    @BindView(R.id.rvGallery)
    RecyclerView rvGallery;
    @BindView(R.id.txtError)
    AppCompatTextView txtError;

    PropertyDetailResponseData propertyDetail;
    private List<String> galleryList = new ArrayList<>();

    public void setPropertyDetail(PropertyDetailResponseData propertyDetail) {
        this.propertyDetail = propertyDetail;
    }

    public ViewGalleryDialog() {

    }

    /**
     * data must be non-null; a null gallery counts as empty.
     */
    public static ViewGalleryDialog newInstance(PropertyDetailResponseData data) {
        ViewGalleryDialog fragment = new ViewGalleryDialog();
        fragment.setPropertyDetail(data);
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
        View view = inflater.inflate(R.layout.dialog_view_gallery, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        if (propertyDetail.getProperty_name() != null && !propertyDetail.getProperty_name().isEmpty()) {
            txtTopbarTitle.setText(propertyDetail.getProperty_name());
        }
        if (propertyDetail.getProperty_gallery() != null) {
            galleryList.addAll(propertyDetail.getProperty_gallery());
        }
        setAdapter();
        if (galleryList.isEmpty()) {
            rvGallery.setVisibility(View.GONE);
            txtError.setVisibility(View.VISIBLE);
        } else {
            txtError.setVisibility(View.GONE);
            rvGallery.setVisibility(View.VISIBLE);
        }
    }

    private void setAdapter() {
        GenericAdapter<String, ViewGalleryHolder> adapter = new GenericAdapter<String, ViewGalleryHolder>(R.layout.row_view_gallery, ViewGalleryHolder.class, galleryList) {
            @Override
            public void setViewHolderData(ViewGalleryHolder holder, String imageUrl, int position) {
                AppHelper.getInstance().loadImageUrl(getContext(), imageUrl, R.drawable.ic_placeholder_image, holder.imgProperty);
            }

            @Override
            public void loadMore() {
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvGallery.setLayoutManager(layoutManager);
        rvGallery.setAdapter(adapter);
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
