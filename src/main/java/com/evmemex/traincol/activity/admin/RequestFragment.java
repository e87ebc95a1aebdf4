/*
 * Shows booking requests to an admin as a paged list and lets each one be approved or denied. The
 * list is fetched ten rows at a time from the booking history call with request status 1. Binding
 * the last row asks for the next page through the adapter's loadMore, and page, totalPage and
 * loading keep those fetches in order. Approve and Deny open a dialog whose message goes to the
 * approve/deny call. On success the row is dropped locally, or the whole list is reloaded from
 * page 1. Views must be bound and the adapter set before the first fetch returns.
 */
package com.evmemex.traincol.activity.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;
import com.evmemex.traincol.adapter.RequestHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.fragment.BaseFragment;
import com.evmemex.traincol.listener.iAddressCallback;
import com.evmemex.traincol.model.Base.BaseDataAllBookingDetailModel;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AllBookingHistoryRequestData;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.Booking.BookingApproveDenyRequestData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class RequestFragment extends BaseFragment {
    /**
     * Rows shown by the adapter, which is given this list when it is built. Every change to it
     * here is followed by notifyDataSetChanged, and pages are appended in the order they arrive.
     */
    private List<AllBookingHistoryResponseData> requestList = new ArrayList<>();
    GenericAdapter<AllBookingHistoryResponseData, RequestHolder> adapter;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.txtError)
    AppCompatTextView txtError;
    /**
     * Page count from the last successful response. It is 0 until the first page arrives, so
     * loadMore asks for nothing before then.
     */
    int totalPage;
    /**
     * 1-based number of the page the next history request asks for. loadMore moves it up before
     * fetching, and onError moves it back.
     */
    int page= 1;
    /**
     * True while a page asked for by loadMore is on its way, so that loadMore asks for no other.
     */
    boolean loading;

    public static RequestFragment newInstance() {
        return new RequestFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_request, container, false);
        // Fills recyclerview and txtError from the inflated layout. initUI uses both, so it must
        // come after this.
        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    private void initUI() {
        // The adapter is set before the fetch so that the response always finds it. With no
        // network nothing is fetched, the list stays empty and no progress dialog is shown.
        setAdapter();
        if (appNavigationActivity.isNetworkAvailable(recyclerview)) {
            appNavigationActivity.showProgressDialog();
            callBookingHistoryApi();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar belongs to the host activity, so its title, home icon and notification icon
        // are set again each time this fragment resumes.
        toolbarActivity.setHomeIcon(R.drawable.ic_menu);
        toolbarActivity.imgToolbarNotification.setVisibility(View.GONE);
        toolbarActivity.setToolbarTitle(getResources().getString(R.string.request));
        toolbarActivity.imgToolbarNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                appNavigationActivity.openNotificationActivity();
            }
        });
    }

    /**
     * Builds the history request from the stored user id and token, request status 1, a page size
     * of 10 and the current page. page is read here, when the request is built, so a fetch started
     * after page++ asks for the new page.
     */
    private BaseRequestModel<AllBookingHistoryRequestData> getBookingHistoryParam() {
        AllBookingHistoryRequestData bookingHistoryRequestData = new AllBookingHistoryRequestData();
        bookingHistoryRequestData.setUserId(SharedPrefsUtil.getUser().getUserId());
        bookingHistoryRequestData.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        bookingHistoryRequestData.setRequestStatus(1);
        bookingHistoryRequestData.setLimit(10);
        bookingHistoryRequestData.setPage(page);
        BaseRequestModel<AllBookingHistoryRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(bookingHistoryRequestData);
        return baseRequestModel;
    }

    /**
     * Fetches one page and appends it. Whichever path started the call, the progress dialog is
     * hidden and loading is cleared in both callbacks.
     */
    public void callBookingHistoryApi() {
        NetworkCall.getInstance(getActivity()).postBookingHistoryApi(getBookingHistoryParam(), new IResponseCallback<BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>> response) {
                appNavigationActivity.hideProgressDialog();
                loading = false;
                // Code 200 with status 1 appends the page and refreshes totalPage. A status other
                // than 1 on any page hides the list and shows txtError. Any other code only shows
                // the server's message.
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1) {
                        txtError.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        requestList.addAll(response.getResultData().getApiData());
                        adapter.notifyDataSetChanged();

                        // Read after every successful page, so a change in the server's count is
                        // followed. For example, a total_page of 3 lets loadMore run at page 1 and
                        // at page 2, fetching pages 2 and 3, and then stop.
                        totalPage=response.getResultData().getOther_data().getTotal_page();
                    } else {
                        txtError.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                    }
                } else {
                    showSnackBar(response.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                // The list is left unchanged. A failed next page is asked for again when the last
                // row is bound next.
                appNavigationActivity.hideProgressDialog();
                DebugLog.d(errorMessage);
                appNavigationActivity.showSnackBar(recyclerview, errorMessage);
                loading = false;
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    private void setAdapter() {
        adapter = new GenericAdapter<AllBookingHistoryResponseData, RequestHolder>(R.layout.row_request, RequestHolder.class, requestList) {

            // Runs at most one fetch at a time, and only while pages remain: with page 2 and
            // totalPage 2 nothing happens. loading is set before the call and cleared in both
            // callbacks.
            @Override
            public void loadMore() {
                if(!loading && page<totalPage){
                    loading = true;
                    // Advanced before the call because getBookingHistoryParam reads page when it
                    // builds the request.
                    page++;
                    DebugLog.d("pagination");
                    callBookingHistoryApi();
                }
            }

            @Override
            public void setViewHolderData(final RequestHolder holder,final AllBookingHistoryResponseData data,final int position) {
                // Binding the last row triggers the next fetch. A rebind while it is in flight
                // asks for nothing more.
                if (position==requestList.size()-1){
                    if (appNavigationActivity.isNetworkAvailable(recyclerview)) {
                        loadMore();
                    }
                }
                AppHelper.getInstance().loadImageUrl(getContext(), data.getProperty_image(),
                        R.drawable.ic_placeholder_image, holder.imgProperty);
                holder.txtPropertyType.setText(data.getProperty_name());
                // Both booking dates arrive as MM/dd/yyyy and are shown as dd MMM yyyy through
                // AppHelper.parseDate. The booking date line uses the start date.
                holder.txtBookingDate.setText(getResources().getString(R.string.booking_date) + " " + AppHelper.parseDate(data.getBooking_date_from(), "MM/dd/yyyy", "dd MMM yyyy"));
                holder.txtBookedDate.setText("From " + AppHelper.parseDate(data.getBooking_date_from(), "MM/dd/yyyy", "dd MMM yyyy")
                        + " to " + AppHelper.parseDate(data.getBooking_date_to(), "MM/dd/yyyy", "dd MMM yyyy"));
                // Listeners are set on every bind because holders are reused, and each click must
                // carry the data of the row now shown.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //open detail screen
                        appNavigationActivity.openRequestDetailActivity(data, Screen.REQUESR);
                    }
                });

                // Approve sends booking status 1 with the message typed in the dialog. The
                // dialog's zip code and coupon code are not used.
                holder.btnApprove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (appNavigationActivity.isNetworkAvailable(recyclerview)) {
                            iAddressCallback iAddressCallback = new iAddressCallback() {
                                @Override
                                public void positiveClick(String message, String zipcode, String couponCode) {
                                    // Network is checked again when the dialog is confirmed, since
                                    // it may have dropped while the dialog was open.
                                    if(toolbarActivity.isNetworkAvailable(recyclerview)){
                                        appNavigationActivity.showProgressDialog();
                                        callBookingApproveDenyApi(data,1,message);
                                    }
                                }
                            };
                            // The approve_deny tag is passed to the shared address dialog for both
                            // buttons.
                            toolbarActivity.openAddressDialog(iAddressCallback,"approve_deny");
                        }
                    }
                });

                // Deny sends booking status 2 with the dialog message. Zip code and coupon code
                // are ignored here too.
                holder.btnDeny.setOnClickListener(v -> {
                    // Unlike Approve, no network check runs before the dialog opens. It runs only
                    // when the dialog is confirmed.
                    iAddressCallback iAddressCallback = (message, zipcode, couponCode) -> {
                        if (appNavigationActivity.isNetworkAvailable(recyclerview)) {
                            appNavigationActivity.showProgressDialog();
                            callBookingApproveDenyApi(data,2,message);
                        }
                    };
                    toolbarActivity.openAddressDialog(iAddressCallback,"approve_deny");
                });
            }
        };
        LinearLayoutManager llm = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(llm);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Sends an approve (status 1) or a deny (status 2) for one booking. The caller shows the
     * progress dialog, and both callbacks hide it.
     */
    public void callBookingApproveDenyApi(AllBookingHistoryResponseData data, int status,String message) {
        NetworkCall.getInstance(getActivity()).postBookingApproveDeny(getBookingStatusParam(data.getBooking_id(),status,message),new IResponseCallback<BaseModel<BaseDataModel>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel> response) {
                appNavigationActivity.hideProgressDialog();
                if (response.getCode() == 200) {
                    // A code of 200 with any other status changes nothing and shows the server's
                    // message.
                    if (response.getResultData().getStatus() == 1) {
                        //delete current item from list
                        for (int i = 0; i < requestList.size(); i++) {
                            if (data.getBooking_id() == requestList.get(i).getBooking_id()) {
                                requestList.remove(i);
                            }
                        }
                        // The server's later pages have moved up by this row: with pages still to
                        // come, the list is loaded again from the first, so that no row is skipped.
                        if (page < totalPage) {
                            // Example: with totalPage 3 and page 2, approving one row clears the
                            // list, sets page back to 1 and fetches page 1 again. With page 3 of
                            // 3, only the local row is removed.
                            requestList.clear();
                            page = 1;
                            callBookingHistoryApi();
                        }
                        // Refreshes the view either for the removal or for the cleared list while
                        // the reload is on its way.
                        adapter.notifyDataSetChanged();
                    } else {
                        showSnackBar(response.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(response.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String errorMessage, int errorCode) {
                appNavigationActivity.hideProgressDialog();
                DebugLog.d(errorMessage);
                appNavigationActivity.showSnackBar(recyclerview, errorMessage);
            }
        });
    }

    /**
     * Builds the approve/deny request from the stored user id and token, the booking id, the
     * status chosen by the caller and the dialog message.
     */
    private BaseRequestModel<BookingApproveDenyRequestData> getBookingStatusParam(String bookingId, int status,String message) {
        BookingApproveDenyRequestData bookingStatus = new BookingApproveDenyRequestData();
        bookingStatus.setUserId(SharedPrefsUtil.getUser().getUserId());
        bookingStatus.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        bookingStatus.setBookingId(bookingId);
        bookingStatus.setBookingStatus(status);
        bookingStatus.setBooking_status_message(message);
        BaseRequestModel<BookingApproveDenyRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(bookingStatus);
        return baseRequestModel;
    }
}
