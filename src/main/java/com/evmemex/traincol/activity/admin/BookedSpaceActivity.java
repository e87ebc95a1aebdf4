/*
 * Shows the stored user's booked spaces as a paged list and lets each booking be cancelled. initUI
 * builds the adapter first and then asks for page 1. Each successful response appends its rows to
 * requestList and records the page count, and binding the last row asks for the next page through
 * loadMore. The fields page and totalPage are shared by the history request, the pager and the
 * cancel flow. A confirmed cancellation removes the row here and, when later pages exist, starts
 * loading again from page 1.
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
import com.evmemex.traincol.adapter.RequestHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.model.Base.BaseDataAllBookingDetailModel;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AllBookingHistoryRequestData;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.Booking.CancelBookingRequestData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class BookedSpaceActivity extends ToolBarActivity {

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
    @BindView(R.id.txtError)
    AppCompatTextView txtError;

    /**
     * Row list for the screen, built in setAdapter over requestList; every change to requestList
     * in this class is followed by notifyDataSetChanged on it.
     */
    GenericAdapter<AllBookingHistoryResponseData, RequestHolder> adapter;
    private List<AllBookingHistoryResponseData> requestList = new ArrayList<>();
    /**
     * 1-based page of the booking history last asked for; loadMore raises it before a request,
     * onError lowers it again, and a successful cancel with pages still to come resets it to 1.
     */
    int page = 1;
    /**
     * Page count taken from the last successful history response; it is 0 until the first one
     * arrives, so loadMore asks for nothing before then.
     */
    int totalPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_booked_space);
        // ButterKnife looks the views up in the content view, so the layout has to be set first.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initUI();
    }

    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle(getResources().getString(R.string.booked_spaces));
        imgToolbarNotification.setVisibility(View.GONE);
        // The adapter has to exist before the request, because the success callback calls
        // notifyDataSetChanged on it.
        setAdapter();

        // Without a network no request is made and the list stays empty.
        if (isNetworkAvailable(recyclerview)) {
            showProgressDialog();
            callBookingHistoryApi();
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

    private BaseRequestModel<AllBookingHistoryRequestData> getBookingHistoryParam() {
        AllBookingHistoryRequestData data = new AllBookingHistoryRequestData();

        // The stored user's id and token identify the caller; the request also carries a fixed
        // status of 2, a limit of 10 and the current page.
        data.setUserId(SharedPrefsUtil.getUser().getUserId());
        data.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        data.setRequestStatus(2);
        data.setLimit(10);
        data.setPage(page);

        BaseRequestModel<AllBookingHistoryRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(data);
        return baseRequestModel;
    }

    public void callBookingHistoryApi() {
        NetworkCall.getInstance(this).postBookingHistoryApi(getBookingHistoryParam(), new IResponseCallback<BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>> response) {
                hideProgressDialog();
                // Rows are appended only for code 200 with status 1. Any other status hides the
                // list and shows txtError, whichever page was asked for, while a code other than
                // 200 only shows the server's message.
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1) {
                        txtError.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        requestList.addAll(response.getResultData().getApiData());
                        adapter.notifyDataSetChanged();
                        // Example: with a total of 3, binding the last row moves page from 1 to 2
                        // and later to 3, after which loadMore stops because 3 < 3 fails.
                        totalPage = response.getResultData().getOther_data().getTotal_page();
                    } else {
                        txtError.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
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
                // loadMore raised the page before this request: step back so that binding the
                // last row again asks for the failed page once more.
                if (page > 1) {
                    page--;
                }
            }
        });

    }

    private BaseRequestModel<CancelBookingRequestData> getCancelBookingParam(String bookingId) {
        CancelBookingRequestData data = new CancelBookingRequestData();

        data.setUserId(SharedPrefsUtil.getUser().getUserId());
        data.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        data.setBookingId(bookingId);

        BaseRequestModel<CancelBookingRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(data);
        return baseRequestModel;
    }

    /**
     * Cancels one booking. On code 200 with status 1 it drops the matching row locally, comparing
     * booking_id without regard to case, and reloads the list only while pages are still to come.
     */
    public void callCancelBookingApi(AllBookingHistoryResponseData bookingData) {
        NetworkCall.getInstance(this).postCancelBookingApi(getCancelBookingParam(bookingData.getBooking_id()), new IResponseCallback<BaseModel<BaseDataModel>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel> response) {
                hideProgressDialog();
                // Both code 200 and status 1 are needed; otherwise the server's message is shown
                // and the list is left as it was.
                if (response.getCode() == 200 && response.getResultData().getStatus() == 1) {
                    for (int i = 0; i < requestList.size(); i++) {
                        if (requestList.get(i).getBooking_id().equalsIgnoreCase(bookingData.getBooking_id())) {
                            requestList.remove(i);
                        }
                         adapter.notifyDataSetChanged();
                    }
                    // The server's later pages have moved up by this row: with pages still to
                    // come, the list is loaded again from the first, so that no row is skipped.
                    if (page < totalPage) {
                        // Example: with page 2 of 3 loaded, the rows are cleared, page goes back
                        // to 1 and only the first page is asked for again. When every page is
                        // already loaded, the local removal is all that happens.
                        requestList.clear();
                        adapter.notifyDataSetChanged();
                        page = 1;
                        callBookingHistoryApi();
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
        adapter = new GenericAdapter<AllBookingHistoryResponseData, RequestHolder>(R.layout.row_request, RequestHolder.class
                , requestList) {

            @Override
            public void loadMore() {
                // page is raised before the request, so getBookingHistoryParam sends the new
                // number.
                if (page < totalPage) {
                    page++;
                    DebugLog.d("pagination");
                    callBookingHistoryApi();
                }
            }

            @Override
            public void setViewHolderData(RequestHolder holder, AllBookingHistoryResponseData result, int position) {
                // Reaching the last row triggers loading the next page
                if (position == requestList.size() - 1) {
                    if (isNetworkAvailable(recyclerview)) {
                        loadMore();
                    }
                }

                // A recycled holder keeps whatever an earlier row set, so the buttons' visibility
                // is set again on every bind: approve and deny are hidden and the cancel link is
                // shown.
                holder.btnApprove.setVisibility(View.GONE);
                holder.btnDeny.setVisibility(View.GONE);
                holder.btnDeny.setText(getResources().getString(R.string.generate_invoice));
                holder.txtCancelBooking.setVisibility(View.VISIBLE);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on the row opens the booking's details, tagged with
                        // Screen.BOOKED_SPACE.
                        openRequestDetailActivity(result, Screen.BOOKED_SPACE);
                    }
                });

                AppHelper.getInstance().loadImageUrl(getApplicationContext(), result.getProperty_image(), R.drawable.ic_placeholder_image, holder.imgProperty);
                holder.txtPropertyType.setText(result.getProperty_name());
                // Dates arrive as MM/dd/yyyy and are shown as dd MMM yyyy; the booking date line
                // reuses booking_date_from.
                holder.txtBookingDate.setText(String.format("%s %s", getResources().getString(R.string.booking_date), AppHelper.parseDate(result.getBooking_date_from(), "MM/dd/yyyy", "dd MMM yyyy")));
                holder.txtBookedDate.setText(String.format("From %s to %s", AppHelper.parseDate(result.getBooking_date_from(), "MM/dd/yyyy", "dd MMM yyyy"), AppHelper.parseDate(result.getBooking_date_to(),
                        "MM/dd/yyyy", "dd MMM yyyy")));

                holder.txtCancelBooking.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing is sent unless the user confirms the dialog; the progress dialog
                        // shown here is hidden in both callbacks of callCancelBookingApi.
                        openDialog(getString(R.string.confirm_the_booking_cancellation), isSuccess -> {
                            if (!isSuccess) {
                                return;
                            }
                            if (isNetworkAvailable(recyclerview)) {
                                showProgressDialog();
                                callCancelBookingApi(result);
                            }
                        });
                    }
                });
            }
        };

        // A vertical list in normal top-to-bottom order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }
}
