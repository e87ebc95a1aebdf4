/*
 * Shows the signed-in user's bookings for one day chosen on a horizontal date picker, loaded one
 * page at a time into a RecyclerView. onCreate configures the picker, builds the adapter and
 * requests page 1 for the current date. Choosing another date clears the list, resets page to 1
 * and requests again. Binding the last row asks for the next page while page is below totalPage.
 * selectedDate, page, totalPage and historyList are the state shared by the picker callbacks, the
 * adapter and the network callback.
 */
package com.evmemex.traincol.activity.user;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmemex.traincol.R;
import com.evmemex.traincol.activity.ToolBarActivity;
import com.evmemex.traincol.adapter.BookingHistoryHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.constant.AppConstant;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.model.Base.BaseDataAllBookingDetailModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AllBookingHistoryRequestData;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.DateTimeUtil;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.github.jhonnyx2012.horizontalpicker.DatePickerListener;
import com.github.jhonnyx2012.horizontalpicker.Day;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPicker;
import com.github.jhonnyx2012.horizontalpicker.HorizontalPickerListener;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class BookingHistoryActivity extends ToolBarActivity implements HorizontalPickerListener, DatePickerListener {

    @BindView(R.id.datePicker)
    HorizontalPicker picker;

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
     * Adapter over historyList itself, so rows change only when historyList is altered and
     * notifyDataSetChanged is called.
     */
    private GenericAdapter<AllBookingHistoryResponseData, BookingHistoryHolder> adapter;
    /**
     * Date sent with each request; it is also compared against a captured copy so that replies for
     * a date replaced in the meantime are dropped.
     */
    private String selectedDate;
    /**
     * page is the page to request next and starts at 1; totalPage stays 0 until the first
     * successful reply, so loadMore requests nothing before then.
     */
    int page = 1, totalPage;
    private List<AllBookingHistoryResponseData> historyList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so the view fields are already filled
        // while the superclass runs its setup.
        setContentView(R.layout.activity_booking_history);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // The picker reports the user's choices back to this activity through the onDateSelected
        // methods below.
        picker.setListener(this).setOffset(60)
                .setDays(1000)
                .setDateSelectedColor(getResources().getColor(R.color.colorRedText))
                .setDateSelectedTextColor(Color.WHITE)
                .setMonthAndYearTextColor(getResources().getColor(R.color.colorRedText))
                .setTodayButtonTextColor(getResources().getColor(R.color.colorWhiteText))
                .setTodayDateBackgroundColor(getResources().getColor(R.color.colorBlue))
                .setUnselectedDayTextColor(Color.DKGRAY)
                .setDayOfWeekTextColor(getResources().getColor(R.color.colorRedText))
                .showTodayButton(false)
                .setUnselectedDayTextColor(getResources().getColor(R.color.primaryTextColor))
                .init();
        // Marks the current date as selected in the picker.
        picker.setDate(new DateTime());

        initUI();

        //call list api
        selectedDate = DateTimeUtil.getYYYYMMDD(System.currentTimeMillis());
        // selectedDate is set just above because getBookingHistoryParam reads it; unlike
        // onDateSelected, this first request shows no progress dialog.
        callBookingHistoryApi();
    }

    private void initUI() {
        setToolbarTitle(getString(R.string.booking_history));
        setHomeIcon(R.drawable.ic_back_white);
        // This screen has no notification icon, so it is removed from the toolbar layout.
        imgToolbarNotification.setVisibility(View.GONE);
        setAdapter();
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

    /**
     * Builds the row binding and paging behaviour over historyList and attaches it to the
     * RecyclerView with a vertical layout.
     */
    private void setAdapter() {

        adapter = new GenericAdapter<AllBookingHistoryResponseData, BookingHistoryHolder>(R.layout.row_booking_history,
                BookingHistoryHolder.class, historyList) {
            @Override
            public void setViewHolderData(BookingHistoryHolder holder, AllBookingHistoryResponseData item, int position) {
                holder.txt_message.setText(item.getBooking_status_message());

                String payment_status_msg = "";
                // Payment status 1 or 2 gives "PAYMENT PENDING", 3 "PAYMENT COMPLETED", 4 "DOWN
                // PAYMENT COMPLETED" and 5 "BOOKING CANCELLED FROM ADMIN"; any other value, such
                // as 0, leaves the label empty but still visible.
                if (item.getPayment_status() == 1 || item.getPayment_status() == 2) {
                    payment_status_msg = "PAYMENT PENDING";
                } else if (item.getPayment_status() == 3) {
                    payment_status_msg = "PAYMENT COMPLETED";
                } else if (item.getPayment_status() == 4) {
                    payment_status_msg = "DOWN PAYMENT COMPLETED";
                } else if (item.getPayment_status() == 5) {
                    payment_status_msg = "BOOKING CANCELLED FROM ADMIN";
                }

                holder.txt_payment_status.setText(payment_status_msg);
                holder.txt_payment_status.setVisibility(View.VISIBLE);


                // Binding the last row is the signal to fetch the next page, and it fires on every
                // bind of that row. loadMore stops on its own once page reaches totalPage.
                // Example: with 10 rows loaded and totalPage 3, binding row 9 moves page from 1 to
                // 2 and requests it.
                if (position == historyList.size() - 1) {
                    if (isNetworkAvailable(recyclerview)) {
                        loadMore();
                    }
                }

                // The review button appears only when complete_status is 1.
                if (item.getComplete_status() == 1) {
                    holder.btnReview.setVisibility(View.VISIBLE);
                } else {
                    holder.btnReview.setVisibility(View.GONE);
                }


                // A payment status of 5 takes priority over booking status, so the deny text shows
                // whatever booking_status holds. A booking status outside 0 to 2 leaves whatever
                // text the reused holder showed last.
                if (item.getPayment_status() == 5) {
                    holder.txtBookingStatus.setText(R.string.booking_deny_from_admin);
                } else if (item.getBooking_status() == 0) {
                    holder.txtBookingStatus.setText(R.string.waiting_for_admin_approval);
                } else if (item.getBooking_status() == 1) {
                    holder.txtBookingStatus.setText(R.string.booking_confirm);
                } else if (item.getBooking_status() == 2) {
                    holder.txtBookingStatus.setText(R.string.booking_cancelled);
                }

                AppHelper.getInstance().loadImageUrl(getApplicationContext(), item.getProperty_image(),
                        R.drawable.ic_placeholder_image, holder.imgProperty);

                holder.txtProName.setText(item.getProperty_name());

                // Dates arrive as MM/dd/yyyy and are shown as dd MMM yyyy, joined as "Check :
                // <from> - <to>".
                String checkInDate = "Check : " + AppHelper.parseDate(item.getBooking_date_from(), "MM/dd/yyyy", "dd MMM yyyy");
                String checkOutDate = AppHelper.parseDate(item.getBooking_date_to(), "MM/dd/yyyy", "dd MMM yyyy");

                holder.txtCheckIn.setText(String.format("%s - %s", checkInDate, checkOutDate));

                // Listeners are set again on every bind so that a reused holder acts on the item
                // it now shows.
                holder.btnReview.setOnClickListener(view -> {
                    openReviewActivity(item);
                });

                holder.itemView.setOnClickListener(view -> {
                    // Opens property details marked with the BOOKING_HISTORY screen and the
                    // booking-detail request code.
                    openPropertyDetailsActivity(Screen.BOOKING_HISTORY,
                            item, AppConstant.BOOKING_DETAIL_CODE);
                });
            }

            @Override
            public void loadMore() {
                // Example: with totalPage 3, calls at page 1 and page 2 advance it to 2 and then
                // 3, and at page 3 nothing happens. These follow-up pages show no progress dialog.
                if (page < totalPage) {
                    page += 1;
                    callBookingHistoryApi();
                }
            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.setAdapter(adapter);
    }

    /**
     * Status 1 appends the returned page and shows the list. Any other status hides the list and
     * shows txtError. A non-200 code shows the server message in a snackbar. A reply for a date
     * no longer selected is dropped.
     */
    public void callBookingHistoryApi() {
        // The date is captured when the request starts so that the reply can be checked against
        // the date selected when it arrives.
        final String requestedDate = selectedDate;
        NetworkCall.getInstance(this).postBookingHistoryApi(getBookingHistoryParam(),
                new IResponseCallback<BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>>>() {
                    @Override
                    public void onSuccess(BaseModel<BaseDataAllBookingDetailModel<List<AllBookingHistoryResponseData>>> data) {
                        // The dialog is hidden before the date check, so it closes even for a
                        // reply that is then dropped.
                        hideProgressDialog();
                        if (!requestedDate.equals(selectedDate)) {
                            return;
                        }
                        if (data.getCode() == 200) {
                            if (data.getResultData().getStatus() == 1) {
                                txtError.setVisibility(View.GONE);
                                recyclerview.setVisibility(View.VISIBLE);

                                // The page is appended rather than replacing the list, because
                                // each reply holds one page; onDateSelected is where the list is
                                // emptied.
                                historyList.addAll(data.getResultData().getApiData());
                                adapter.notifyDataSetChanged();

                                // totalPage is refreshed from every successful page, and loadMore
                                // compares page against it.
                                totalPage = data.getResultData().getOther_data().getTotal_page();
                            } else {
                                // Any status other than 1 hides the whole list, including pages
                                // already loaded, and shows the error text instead.
                                txtError.setVisibility(View.VISIBLE);
                                recyclerview.setVisibility(View.GONE);
                            }
                        } else {
                            showSnackBar(recyclerview, data.getResultData().getMessage());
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

    /**
     * Builds the request from the stored user id and token plus the paging and date fields. It
     * reads page and selectedDate at call time, so these must be updated before calling it.
     */
    private BaseRequestModel<AllBookingHistoryRequestData> getBookingHistoryParam() {
        AllBookingHistoryRequestData model = new AllBookingHistoryRequestData();
        model.setUserId(SharedPrefsUtil.getUser().getUserId());
        model.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        model.setRequestStatus(3);
        // Asks for 10 bookings per page; with 10 rows per page, the last row's position is 9, 19,
        // 29 and so on.
        model.setLimit(10);
        model.setPage(page);
        model.setBooking_date(selectedDate);
        BaseRequestModel<AllBookingHistoryRequestData> baseModel = new BaseRequestModel<>();
        baseModel.setData(model);
        return baseModel;
    }

    @Override
    public void onDateSelected(Day day) {
        // The Day variant only shows the chosen day as a toast and triggers no request.
        Toast.makeText(this, day.toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDateSelected(DateTime dateSelected) {
        // Keeps the first 10 characters of Joda's ISO-8601 text, which are the yyyy-MM-dd date
        // part, and drops the time and zone.
        selectedDate = dateSelected.toString().substring(0, 10);
        // A new date restarts paging from page 1 with an empty list.
        historyList.clear();
        // Notifying at once stops the adapter from binding positions that no longer exist in the
        // cleared list.
        adapter.notifyDataSetChanged();
        page = 1;
        // Without a network no request is made, so the list stays empty for the new date.
        if (isNetworkAvailable(recyclerview)) {
            showProgressDialog();
            callBookingHistoryApi();
        }
    }

    /**
     * Dragging and month changes need no handling on this screen.
     */
    @Override
    public void onDraggingPicker() {

    }

    @Override
    public void onStopDraggingPicker() {

    }

    @Override
    public void onMonthChanges(Day selectedDay) {

    }
}
