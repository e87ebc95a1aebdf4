/*
 * Shows the signed-in user's notifications in a vertical list, fetched once from the server when
 * the screen opens. onCreate binds the views, builds the list adapter over notiList, and then
 * configures the toolbar and starts the request. The request carries the stored user id and token,
 * and the callback appends the returned items to notiList and refreshes the adapter. Depending on
 * the reply, the callback shows either the list or an error text, and it reports failures in a
 * snackbar.
 */
package com.evmemex.traincol.activity;

import android.annotation.SuppressLint;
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
import com.evmemex.traincol.adapter.NotificationHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Notification.NotificationResponseData;
import com.evmemex.traincol.model.Profile.GetProfileRequestData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends ToolBarActivity {


    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.txtError)
    AppCompatTextView txtError;
    /**
     * Backing list handed to the adapter at construction; it starts empty and is only filled by a
     * successful reply, so the list shows nothing until then.
     */
    private List<NotificationResponseData> notiList =new ArrayList<>();
    /**
     * Created in setAdapter before any request starts, so the response callback can always call
     * notifyDataSetChanged on it.
     */
    GenericAdapter<NotificationResponseData, NotificationHolder> adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so the bound fields are
        // already populated when the superclass's onCreate runs.
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The adapter is set up before iniUI because iniUI may start the request whose callback
        // refreshes this adapter.
        setAdapter();
        iniUI();
    }

    @SuppressLint("RestrictedApi")
    private void iniUI(){
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle(getResources().getString(R.string.notification));
        imgToolbarNotification.setVisibility(View.GONE);
        // With no network, neither the progress dialog nor the request is started, so the list
        // stays empty and the error text keeps its layout visibility.
        if (isNetworkAvailable(recyclerview)) {
            showProgressDialog();
            callNotificationListApi();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setAdapter() {
        // loadMore is left empty, so the list never asks for a further page.
        adapter = new GenericAdapter<NotificationResponseData, NotificationHolder>(R.layout.row_notification,NotificationHolder.class,notiList) {
            @Override
            public void loadMore() {

            }

            @Override
            public void setViewHolderData(NotificationHolder holder, NotificationResponseData notificationResponseData, int position) {
                // Loads the property image by URL using the application context, with a
                // placeholder drawable passed for when there is no image.
                AppHelper.getInstance().loadImageUrl(NotificationActivity.this.getApplicationContext(),notificationResponseData.getPropertyImage(),R.drawable.ic_placeholder_image,holder.imgProperty);
                holder.txtTitle.setText(notificationResponseData.getPropertyName());
                holder.txtItemName.setText(notificationResponseData.getNotificationMsg());
                // The notification date is reformatted using the pattern pair MM/dd/yyyy as input
                // and dd MMM yyyy as output.
                holder.txtDate.setText( AppHelper.parseDate(notificationResponseData.getNotificationDate(),"MM/dd/yyyy","dd MMM yyyy"));
            }
        };
        RecyclerView.LayoutManager notificationLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(notificationLayoutManager);
        recyclerview.setAdapter(adapter);

    }

    public void callNotificationListApi() {
        // The reply type nests the notification list as the API data inside the result data,
        // inside the outer model that carries the HTTP-style code.
        NetworkCall.getInstance(this).postNotificationApi(getNotificationParam(), new IResponseCallback<BaseModel<BaseDataModel<List<NotificationResponseData>>>>() {

            @Override
            public void onSuccess(BaseModel<BaseDataModel<List<NotificationResponseData>>> baseResponse) {

                hideProgressDialog();
                // Only code 200 with result status 1 shows the list; code 200 with any other
                // status shows the server message and swaps the list for the error text.
                if (baseResponse.getCode() == 200) {
                    if (baseResponse.getResultData().getStatus() == 1) {
                        txtError.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        // Items are appended rather than replacing existing ones, and the adapter
                        // is then told that its whole data set changed.
                        notiList.addAll(baseResponse.getResultData().getApiData());
                        adapter.notifyDataSetChanged();
                    } else {
                        showSnackBar(recyclerview,baseResponse.getResultData().getMessage());
                        recyclerview.setVisibility(View.GONE);
                        txtError.setVisibility(View.VISIBLE);
                    }
                } else{
                    // For a code other than 200, only the message is shown, and the visibility of
                    // the list and the error text is left as it was.
                    showSnackBar(recyclerview,baseResponse.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String message, int errorCode) {
                // The dialog is hidden on both paths, so every request that was started clears its
                // progress dialog.
                hideProgressDialog();
                DebugLog.d(message);
                showSnackBar(recyclerview, message);
            }

        });
    }

    private BaseRequestModel<GetProfileRequestData> getNotificationParam() {
        GetProfileRequestData requestData = new GetProfileRequestData();
        // Reuses the profile request type, filling it with the user id and token of the user held
        // in SharedPrefsUtil.
        requestData.setUserId(SharedPrefsUtil.getUser().getUserId());
        requestData.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        BaseRequestModel<GetProfileRequestData> model = new BaseRequestModel<>();
        model.setData(requestData);
        return model;
    }
}
