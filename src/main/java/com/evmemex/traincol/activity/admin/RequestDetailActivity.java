/*
 * Shows one booking's full details and lets the user approve, deny or cancel it through server
 * calls. onCreate reads the booking and a screen tag from the launching intent. initUI then picks
 * which actions to show and, if the network is up, shows a progress dialog and requests the
 * details. The success callback fills the header, dates, customer fields and a two-column services
 * grid. Approve and deny go through an input dialog whose message is sent with status 1 or 2, and
 * cancel goes through a yes/no dialog. Each request uses the booking id from bookingData and the
 * user id and token from SharedPrefsUtil, and every callback hides the progress dialog before
 * closing the screen or showing a snackbar.
 */
package com.evmemex.traincol.activity.admin;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.activity.ToolBarActivity;
import com.evmemex.traincol.adapter.ServicesHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.Booking.BookingApproveDenyRequestData;
import com.evmemex.traincol.model.Booking.BookingDetailsRequestData;
import com.evmemex.traincol.model.Booking.BookingDetailsresponseData;
import com.evmemex.traincol.model.Booking.CancelBookingRequestData;
import com.evmemex.traincol.model.Booking.ExtraService;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

public class RequestDetailActivity extends ToolBarActivity {


    /**
     * Screen tag from the intent: BOOKED_SPACE selects the cancel action, and any other value
     * selects the approve/deny buttons.
     */
    private String screen;
    /**
     * Booking passed in by the caller; only its booking id is read, by each of the three request
     * builders.
     */
    private AllBookingHistoryResponseData bookingData;
    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.imgRequest)
    AppCompatImageView imgRequest;
    @BindView(R.id.txtCheckIn)
    AppCompatTextView txtCheckIn;
    @BindView(R.id.llCheckIn)
    LinearLayout llCheckIn;
    @BindView(R.id.txtCheckOut)
    AppCompatTextView txtCheckOut;
    @BindView(R.id.llCheckout)
    LinearLayout llCheckout;
    @BindView(R.id.rvServices)
    RecyclerView rvServices;
    @BindView(R.id.btnApprove)
    AppCompatButton btnApprove;
    @BindView(R.id.btnDeny)
    AppCompatButton btnDeny;
    @BindView(R.id.txtServiceTag)
    AppCompatTextView txtServiceTag;
    @BindView(R.id.txtToolbaRight)
    AppCompatTextView txtToolbaRight;
    @BindView(R.id.txtCustomerName)
    AppCompatTextView txtCustomerName;
    @BindView(R.id.txtCustomerNumber)
    AppCompatTextView txtCustomerNumber;
    @BindView(R.id.txtCustomerEmail)
    AppCompatTextView txtCustomerEmail;
    @BindView(R.id.llRequestButton)
    LinearLayout llRequestButton;
    @BindView(R.id.txtCancelBooking)
    AppCompatTextView txtCancelBooking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the @BindView fields bound before super.onCreate is called, so
        // they are already non-null when the base class's onCreate runs.
        setContentView(R.layout.activity_request_detail);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // getExtras() and the "booking_data" entry are read without a null check, so the caller
        // must always supply a Serializable AllBookingHistoryResponseData under that key.
        bookingData = (AllBookingHistoryResponseData) getIntent().getExtras().getSerializable("booking_data");
        // String.valueOf turns a missing "screen" extra into the text "null", which does not match
        // BOOKED_SPACE and so shows the approve/deny buttons.
        screen = String.valueOf(getIntent().getExtras().get("screen"));

        // initUI runs after both fields are set because it branches on screen and its request
        // reads bookingData.
        initUI();

    }


    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        imgToolbarNotification.setVisibility(View.GONE);

        // The comparison ignores case and uses the string form of Screen.BOOKED_SPACE, so the
        // extra may hold either that constant or its text.
        if (screen.equalsIgnoreCase(String.valueOf(Screen.BOOKED_SPACE))) {
            llRequestButton.setVisibility(View.GONE);
            txtCancelBooking.setVisibility(View.VISIBLE);

        } else {
            llRequestButton.setVisibility(View.VISIBLE);
            txtCancelBooking.setVisibility(View.GONE);
        }

        // When isNetworkAvailable(txtCheckIn) is false, nothing is requested and no progress
        // dialog is shown, so the detail fields stay as the layout left them.
        if (isNetworkAvailable(txtCheckIn)){
            showProgressDialog();
            callBookingDetailsApi();
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        // The toolbar's home item closes the screen; any other item goes to the base class.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * One handler serves all three clickable views, told apart by id.
     */
    @OnClick({R.id.btnApprove, R.id.btnDeny, R.id.txtCancelBooking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnApprove:
                // Only the dialog's message is used, as the reason; zipcode and couponCode are
                // ignored. Approve sends status 1.
                openAddressDialog((message, zipcode, couponCode) -> {
                    if (isNetworkAvailable(rvServices)) {
                        showProgressDialog();
                        callBookingApproveDenyApi(1,message);
                    }
                }, "approve_deny");
                break;
            case R.id.btnDeny:
                // Same flow as approve, but it sends status 2.
                openAddressDialog((message, zipcode, couponCode) -> {
                    if (isNetworkAvailable(rvServices)) {
                        showProgressDialog();
                        callBookingApproveDenyApi(2,message);
                    }
                }, "approve_deny");
                break;

            case R.id.txtCancelBooking:
                openDialog(getString(R.string.confirm_the_booking_cancellation), result -> {
                    // A false result means the user declined, so nothing is sent.
                    if (!result) {
                        return;
                    }
                            if (isNetworkAvailable(txtCancelBooking)) {
                                showProgressDialog();
                        callCancelBookingApi();
                    }
                });
                break;
        }
    }

    /**
     * Builds a new adapter over the given list on each call, showing each service's name and its
     * image, with a placeholder, in row_selected_services cells.
     */
    private void setServicesAdapter(List<ExtraService> bookingResponse) {
        GenericAdapter<ExtraService, ServicesHolder> serviceAdapter = new GenericAdapter<ExtraService, ServicesHolder>(R.layout.row_selected_services
                , ServicesHolder.class, bookingResponse) {

            @Override
            public void setViewHolderData(ServicesHolder viewHolder, ExtraService model, int position) {
                viewHolder.txtServices.setText(model.getService_name());
                AppHelper.getInstance().loadImageUrl(RequestDetailActivity.this, model.getService_image(), R.drawable.ic_placeholder_image, viewHolder.imgServices);

            }

            @Override
            public void loadMore() {

            }
        };

        // Two columns: for example, five services fill three rows, and the last row holds one
        // cell.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        rvServices.setLayoutManager(layoutManager);
        rvServices.setNestedScrollingEnabled(false);
        rvServices.setAdapter(serviceAdapter);
    }


    /**
     * Fetches the booking details. The caller shows the progress dialog first, because both
     * callbacks hide it.
     */
    public void callBookingDetailsApi() {
        NetworkCall.getInstance(this).postBookingDetailsApi(getBookingDetailsParam(), new IResponseCallback<BaseModel<BaseDataModel<BookingDetailsresponseData>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<BookingDetailsresponseData>> response) {
                hideProgressDialog();
                // Fields are filled only when the response code is 200 and the result status is 1.
                // Any other combination shows the result's message, so getResultData() must be
                // non-null even on a non-200 code.
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1) {
                        setToolbarTitle(response.getResultData().getApiData().getProperty_name());

                        AppHelper.getInstance().loadImageUrl(RequestDetailActivity.this,response.getResultData().getApiData().getProperty_image(),R.drawable.ic_placeholder_image,imgRequest);
                        // Server dates arrive as MM/dd/yyyy and are shown as dd MMM yyyy, that is
                        // day, abbreviated month name, then year.
                        txtCheckIn.setText(AppHelper.parseDate(response.getResultData().getApiData().getBooking_date_from(),"MM/dd/yyyy","dd MMM yyyy"));
                        txtCheckOut.setText(AppHelper.parseDate(response.getResultData().getApiData().getBooking_date_to(),"MM/dd/yyyy","dd MMM yyyy"));

                        txtCustomerName.setText(response.getResultData().getApiData().getCustomer_name());
                        txtCustomerNumber.setText(response.getResultData().getApiData().getCustomer_phone());
                        txtCustomerEmail.setText(response.getResultData().getApiData().getCustomer_email());

                        // getExtra_services() is read with size(), so it must be non-null. An
                        // empty list hides the services heading and leaves the grid without an
                        // adapter.
                        if (response.getResultData().getApiData().getExtra_services().size() == 0) {
                            txtServiceTag.setVisibility(View.GONE);

                        } else {
                            txtServiceTag.setVisibility(View.VISIBLE);
                            setServicesAdapter(response.getResultData().getApiData().getExtra_services());
                        }

                    } else {
                        showSnackBar(txtTitleToolbar, response.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(txtTitleToolbar, response.getResultData().getMessage());
                }


            }

            @Override
            public void onError(String error, int status) {
                // On a transport failure the error text is logged and shown in a snackbar.
                hideProgressDialog();
                DebugLog.d(error);
                showSnackBar(txtTitleToolbar, error);
            }

        });
    }

    /**
     * Wraps the user id, token and booking id in the BaseRequestModel envelope the details
     * endpoint takes.
     */
    private BaseRequestModel<BookingDetailsRequestData> getBookingDetailsParam() {
        BookingDetailsRequestData bookingDetailsRequestData=new BookingDetailsRequestData();
        bookingDetailsRequestData.setUser_id(SharedPrefsUtil.getUser().getUserId());
        bookingDetailsRequestData.setUser_token(SharedPrefsUtil.getUser().getUserToken());
        // The booking id is a String here and must parse as an int; otherwise Integer.valueOf
        // throws NumberFormatException before any request is sent.
        bookingDetailsRequestData.setBooking_id(Integer.valueOf(bookingData.getBooking_id()));

        BaseRequestModel<BookingDetailsRequestData> bookingDetailsRequestDataBaseRequestModel=new BaseRequestModel<>();
        bookingDetailsRequestDataBaseRequestModel.setData(bookingDetailsRequestData);
        return bookingDetailsRequestDataBaseRequestModel;
    }


    /**
     * bookingStatus is 1 for approve and 2 for deny, as passed from onViewClicked, and reason is
     * the dialog message.
     */
    public void callBookingApproveDenyApi(int bookingStatus, String reason) {
        NetworkCall.getInstance(this).postBookingApproveDeny(getBookingStatusParam(bookingStatus,reason), new IResponseCallback<BaseModel<BaseDataModel>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel> response) {
                hideProgressDialog();
                if (response.getCode() == 200) {
                    // When the code is 200 but the status is not 1, the screen stays open and the
                    // server's message is shown.
                    if (response.getResultData().getStatus() == 1) {
                        finish();
                    } else {
                        showSnackBar(rvServices, response.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(rvServices, response.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String error, int status) {
                hideProgressDialog();
                DebugLog.d(error);
                showSnackBar(rvServices, error);
            }
        });

    }

    private BaseRequestModel<BookingApproveDenyRequestData> getBookingStatusParam(int bookingStatus, String reason) {
        BookingApproveDenyRequestData bookingStatusRequestData = new BookingApproveDenyRequestData();
        bookingStatusRequestData.setUserId(SharedPrefsUtil.getUser().getUserId());
        bookingStatusRequestData.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        // Unlike the details request, this request sends the booking id as the original String.
        bookingStatusRequestData.setBookingId(bookingData.getBooking_id());
        bookingStatusRequestData.setBookingStatus(bookingStatus);
        bookingStatusRequestData.setBooking_status_message(reason);

        BaseRequestModel<BookingApproveDenyRequestData> bookingStatusRequestModel = new BaseRequestModel<>();
        bookingStatusRequestModel.setData(bookingStatusRequestData);
        return bookingStatusRequestModel;
    }


    /**
     * Cancels the booking. onViewClicked shows the progress dialog beforehand, and both callbacks
     * hide it.
     */
    public void callCancelBookingApi() {
        NetworkCall.getInstance(this).postCancelBookingApi(getCancelBookingParam(bookingData.getBooking_id()), new IResponseCallback<BaseModel<BaseDataModel>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel> response) {
                hideProgressDialog();
                // Only a code of 200 with status 1 closes the screen; anything else shows the
                // server's message.
                if (response.getCode() == 200 && response.getResultData().getStatus() == 1) {
                    finish();
                } else {
                    // getResultData() must be non-null here as well, including on a non-200 code.
                    showSnackBar(txtCancelBooking, response.getResultData().getMessage());
                }


            }

            @Override
            public void onError(String error, int status) {
                hideProgressDialog();
                DebugLog.d(error);
                showSnackBar(txtCancelBooking, error);
            }

        });
    }

    /**
     * Same envelope as the other builders, with the booking id passed in by callCancelBookingApi.
     */
    private BaseRequestModel<CancelBookingRequestData> getCancelBookingParam(String bookingId) {
        CancelBookingRequestData cancelBookingRequestData = new CancelBookingRequestData();
        cancelBookingRequestData.setUserId(SharedPrefsUtil.getUser().getUserId());
        cancelBookingRequestData.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        cancelBookingRequestData.setBookingId(bookingId);

        BaseRequestModel<CancelBookingRequestData> cancelBookingRequestModel = new BaseRequestModel<>();
        cancelBookingRequestModel.setData(cancelBookingRequestData);
        return cancelBookingRequestModel;
    }

}
