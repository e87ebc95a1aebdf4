/*
 * Shows a list of categories, fetched once from the server, with an image and a name on each row.
 * initUI builds the adapter over allCategoryList before the request, so the callback can notify
 * it. A response with code 200 and status 1 appends every category it carries; any other outcome,
 * and any network error, shows a snackbar message. Nothing is paged: the request is sent with no
 * data and loadMore does nothing.
 */
package com.evmemex.traincol.activity.admin;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;
import com.evmemex.traincol.activity.ToolBarActivity;
import com.evmemex.traincol.adapter.YourPropertyHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.model.Base.BaseDataAllCategoryModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Category.AllCategoryResponseData;
import com.evmemex.traincol.model.Property.PropertyListRequest;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ListYourPropertyActivity extends ToolBarActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    private List<AllCategoryResponseData> allCategoryList = new ArrayList<>();
    GenericAdapter<AllCategoryResponseData, YourPropertyHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Uses the booked-space layout, which supplies all the ids bound here.
        setContentView(R.layout.activity_booked_space);
        // The views are looked up in the content view, so binding has to follow setContentView.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle(getResources().getString(R.string.list_your_property));
        imgToolbarNotification.setVisibility(View.GONE);
        // The adapter is created before the request, because the success callback notifies it.
        setAdapter();

        // Without a network the request is skipped and the list stays empty.
        if (isNetworkAvailable(recyclerview)) {
            showProgressDialog();
            callAllCategoryListApi();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private BaseRequestModel<PropertyListRequest> getAllCategoryListParam() {

        // The category list request carries no data
        return new BaseRequestModel<>();
    }

    public void callAllCategoryListApi() {
        NetworkCall.getInstance(this).postAllCategoryListApi(getAllCategoryListParam(), new IResponseCallback<BaseModel<BaseDataAllCategoryModel<List<AllCategoryResponseData>>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataAllCategoryModel<List<AllCategoryResponseData>>> response) {
                hideProgressDialog();
                // Code 200 and status 1 are both needed before rows are added; every other
                // combination shows the server's message.
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1) {
                        // The categories are appended to whatever the list already holds, without
                        // clearing it first.
                        allCategoryList.addAll(response.getResultData().getApiData());
                        adapter.notifyDataSetChanged();
                    } else {
                        showSnackBar(recyclerview, response.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(recyclerview, response.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String error, int code) {
                hideProgressDialog();
                DebugLog.d(error);
                showSnackBar(recyclerview, error);
            }
        });

    }

    private void setAdapter() {
        adapter = new GenericAdapter<AllCategoryResponseData, YourPropertyHolder>(R.layout.row_your_property, YourPropertyHolder.class
                , allCategoryList) {

            // Left empty, so reaching the end of the list asks for nothing more.
            @Override
            public void loadMore() {
            }

            @Override
            public void setViewHolderData(YourPropertyHolder holder, AllCategoryResponseData data, int position) {

                // The placeholder drawable is passed along with the category image URL to
                // AppHelper's loader.
                AppHelper.getInstance().loadImageUrl(getApplicationContext(), data.getCategoryImage(), R.drawable.ic_placeholder_image, holder.imgProperty);
                holder.txtTitle.setText(data.getCategoryName());
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }
}
