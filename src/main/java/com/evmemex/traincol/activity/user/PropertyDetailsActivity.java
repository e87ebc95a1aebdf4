/*
 * Shows one property, or one booking, and lets the user act on it. For a property, the user can
 * pick a stay, check that it is free, choose a package and go on to the services screen to book.
 * For a booking, the user can view it and pay for it. onCreate reads the extras, initUI fills in
 * any searched dates, and then one of three network calls loads the data; its callback stores the
 * result and fills the views. Clicks are routed by screen type, and every click does nothing until
 * that data has loaded. The chosen stay is held as epoch-millisecond fields and is copied into
 * propertyDetailData by setChosenDates, which must run before the availability request or the
 * services screen reads it. The two payment-choice fields open the payment page only once both are
 * set.
 */
package com.evmemex.traincol.activity.user;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.activity.ToolBarActivity;
import com.evmemex.traincol.adapter.PackagesHolder;
import com.evmemex.traincol.adapter.ServicePriceHolder;
import com.evmemex.traincol.adapter.TranHistoryHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.constant.AppConstant;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.listener.iRangDateClick;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.Booking.BookingDetailsRequestData;
import com.evmemex.traincol.model.Booking.BookingDetailsresponseData;
import com.evmemex.traincol.model.Booking.ExtraService;
import com.evmemex.traincol.model.Booking.TransactionHistory;
import com.evmemex.traincol.model.Category.CategoryRequestData;
import com.evmemex.traincol.model.Property.Additional;
import com.evmemex.traincol.model.Property.PackagesModel;
import com.evmemex.traincol.model.Property.PropertyDetailResponseData;
import com.evmemex.traincol.model.Property.PropertyDetailsRequestData;
import com.evmemex.traincol.model.Property.PropertyListRequest;
import com.evmemex.traincol.model.Property.PropertyListResponseData;
import com.evmemex.traincol.model.Property.PropertyNormalService;
import com.evmemex.traincol.model.Property.SubPackage;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.DateTimeUtil;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One property, or one booking. Opened from a category on Home (Screen.HOME_FRAGMENT, the
 * "booking_data" extra carries the category id as property_id), from a search result
 * (Screen.AVAILABLE_PROPERTY, with the searched dates and hours) or from the booking history
 * (Screen.BOOKING_HISTORY, with the booking). A booking made through Select services comes back
 * as RESULT_OK, which this screen passes up to its caller before closing.
 */
public class PropertyDetailsActivity extends ToolBarActivity {

    /**
     * ButterKnife.bind in onCreate fills every view field below, so none of them may be touched
     * before that call.
     */
    @BindView(R.id.ratingbarReviews)
    RatingBar ratingbarReviews;
    @BindView(R.id.btnViewGallery)
    AppCompatButton btnViewGallery;
    @BindView(R.id.btnCheckAvailability)
    AppCompatButton btnCheckAvailability;
    @BindView(R.id.txtCheckIn)
    AppCompatTextView txtCheckIn;
    @BindView(R.id.llCheckIn)
    LinearLayout llCheckIn;
    @BindView(R.id.txtCheckOut)
    AppCompatTextView txtCheckOut;
    @BindView(R.id.llCheckout)
    LinearLayout llCheckout;
    @BindView(R.id.btnSelectServices)
    AppCompatButton btnSelectServices;
    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.txtOldPrice)
    AppCompatTextView txtOldPrice;
    @BindView(R.id.imgProperty)
    AppCompatImageView imgProperty;
    @BindView(R.id.txtPrice)
    AppCompatTextView txtPrice;
    @BindView(R.id.txtDesc)
    AppCompatTextView txtDesc;
    @BindView(R.id.txtLocation)
    AppCompatTextView txtLocation;
    @BindView(R.id.txtNormalServices)
    AppCompatTextView txtNormalServices;
    @BindView(R.id.txtServiceTag)
    AppCompatTextView txtServiceTag;
    @BindView(R.id.txtAdditionalTag)
    AppCompatTextView txtAdditionalTag;
    @BindView(R.id.txtAdditional)
    AppCompatTextView txtAdditional;
    /**
     * Hidden when the booking has no transactions and shown otherwise; setTransactionAdapter
     * decides.
     */
    @BindView(R.id.txtTansactionHistoryTag)
    AppCompatTextView txtTansactionHistoryTag;
    @BindView(R.id.rvTransHistory)
    RecyclerView rvTransHistory;
    @BindView(R.id.txtPayTypeTag)
    AppCompatTextView txtPayTypeTag;
    @BindView(R.id.rbPaypal)
    RadioButton rbPaypal;
    @BindView(R.id.rbWipay)
    RadioButton rbWipay;
    @BindView(R.id.rgPayType)
    RadioGroup rgPayType;
    @BindView(R.id.txtPayStatusTag)
    AppCompatTextView txtPayStatusTag;
    @BindView(R.id.rbDownPayment)
    RadioButton rbDownPayment;
    @BindView(R.id.rbFullPayment)
    RadioButton rbFullPayment;
    /**
     * Cleared together with rgPayType by clearPaymentChoice, so that no earlier choice stays
     * checked after the booking reloads.
     */
    @BindView(R.id.RgPayStatus)
    RadioGroup RgPayStatus;
    @BindView(R.id.llBookingData)
    LinearLayout llBookingData;
    @BindView(R.id.txtPackageTitle)
    AppCompatTextView txtPackageTitle;
    @BindView(R.id.rvPackages)
    RecyclerView rvPackages;
    /**
     * Shown when the property has at least one package, or when the booking carries a package
     * detail; hidden otherwise.
     */
    @BindView(R.id.llPackages)
    LinearLayout llPackages;
    @BindView(R.id.txtToolbaRight)
    AppCompatTextView txtToolbaRight;
    @BindView(R.id.btnShowPackages)
    AppCompatButton btnShowPackages;
    @BindView(R.id.txt_start_time)
    TextView txt_start_time;
    @BindView(R.id.txt_end_time)
    TextView txt_end_time;
    @BindView(R.id.txt_type)
    TextView txt_type;
    /**
     * Visible only when the loaded booking's payment_action is 1; the property screens never show
     * it.
     */
    @BindView(R.id.layout_payment_option)
    LinearLayout layout_payment_option;
    /**
     * Visible only for hourly properties or hourly bookings, so whole-day stays never ask for
     * hours.
     */
    @BindView(R.id.layout_time)
    LinearLayout layout_time;
    @BindView(R.id.layout_start_time)
    LinearLayout layout_start_time;
    @BindView(R.id.layout_end_time)
    LinearLayout layout_end_time;

    /**
     * The "screen" extra compared as text, the way SelectServicesActivity and RequestDetailActivity
     * compare it.
     */
    private String screen;
    /**
     * The "booking_data" extra, read on every screen: the property id, the category id, the search
     * dates and hours, or the booking id. initUI checks it for null, but the request builders read
     * it directly.
     */
    private AllBookingHistoryResponseData bookingData;
    /**
     * The loaded property (property screens) and the loaded booking (booking history). Only one
     * of them is ever set.
     */
    private PropertyDetailResponseData propertyDetailData;
    /**
     * Set only by the booking-details callback; a finished payment calls that API again and
     * replaces it.
     */
    private BookingDetailsresponseData bookingDetailData;

    /**
     * Epoch milliseconds; 0 means not chosen yet. Check-out is the day the dialog or the search
     * result gives.
     */
    private long checkInDate = 0, checkOutDate = 0, startTime = 0, endTime = 0;

    /**
     * The payment choice of a booking: "paypal" or "wipay", and "down" or "full". Both are needed
     * before the payment page opens.
     */
    private String paymentType = "";
    /**
     * Only the radio handler sets these, and clearPaymentChoice resets both to "", which counts as
     * not chosen.
     */
    private String paymentAmountType = "";

    /**
     * Used by initUI to turn the searched from- and to-dates into millis; a date-only pattern
     * parses to midnight in the device's time zone.
     */
    private static final SimpleDateFormat SERVER_DATE = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Parses the from-date joined to an hour, such as from + " " + "10:00:00", so that both
     * searched hours fall on the check-in day.
     */
    private static final SimpleDateFormat SERVER_DATE_TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same order as the other screens: the layout is set and bound before super.onCreate sets
        // up the toolbar.
        setContentView(R.layout.activity_property_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // String.valueOf turns an enum extra or a string extra into the same text. A missing extra
        // becomes "null", which matches neither branch below, so the property-details call is
        // made.
        screen = String.valueOf(getIntent().getExtras().get("screen"));
        bookingData = (AllBookingHistoryResponseData) getIntent().getExtras().getSerializable("booking_data");

        // initUI runs before the load so that the searched dates and hours already show while the
        // request is in flight.
        initUI();

        // Without a network nothing loads, so both data fields stay null and every click handler
        // returns early.
        if (isNetworkAvailable(txtPrice)) {
            // Each callback below hides this dialog in both onSuccess and onError.
            showProgressDialog();
            if (isBookingScreen()) {
                callBookingDetailsApi();
            } else if (screen.equalsIgnoreCase(String.valueOf(Screen.HOME_FRAGMENT))) {
                callCategoryDetailsApi();
            } else {
                callPropertyDetailsApi();
            }
        }
    }

    /**
     * Compares text without regard to case, as onCreate does for HOME_FRAGMENT; every branch
     * between the booking and property layouts goes through here.
     */
    private boolean isBookingScreen() {
        return screen.equalsIgnoreCase(String.valueOf(Screen.BOOKING_HISTORY));
    }

    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle(getString(R.string.property_details));
        imgToolbarNotification.setVisibility(View.GONE);
        txtToolbaRight.setVisibility(View.GONE);
        // OR-ing adds the strike-through to the existing paint flags without clearing any of them.
        txtOldPrice.setPaintFlags(txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        if (isBookingScreen()) {
            // A booking is read-only: its dates are fixed, and what it offers is its history and
            // the payment.
            btnViewGallery.setVisibility(View.GONE);
            btnCheckAvailability.setVisibility(View.GONE);
            llBookingData.setVisibility(View.VISIBLE);
            // The layout manager is set only here, so a reload after payment just swaps the
            // adapter in setTransactionAdapter.
            rvTransHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        } else {
            llBookingData.setVisibility(View.GONE);
            // A search result brings the dates and hours it was searched for: "date" values are
            // yyyy-MM-dd and "time" values HH:mm:ss.
            if (bookingData != null && !TextUtils.isEmpty(bookingData.getBooking_date_from())) {
                // If the text fails to parse, parseMillis returns 0, which isValidate treats as a
                // date not yet chosen.
                checkInDate = parseMillis(SERVER_DATE, bookingData.getBooking_date_from());
                checkOutDate = parseMillis(SERVER_DATE, bookingData.getBooking_date_to());
                txtCheckIn.setText(DateTimeUtil.getFullDateFormat(checkInDate));
                txtCheckOut.setText(DateTimeUtil.getFullDateFormat(checkOutDate));
            }
            // Equal start and end hours, such as the "00:00:00" pair that setChosenDates writes
            // for a whole-day stay, mean there are no hours to fill in, so both fields stay 0.
            if (bookingData != null && !TextUtils.isEmpty(bookingData.getStart_time())
                    && !bookingData.getStart_time().equals(bookingData.getEnd_time())) {
                startTime = parseMillis(SERVER_DATE_TIME, bookingData.getBooking_date_from() + " " + bookingData.getStart_time());
                endTime = parseMillis(SERVER_DATE_TIME, bookingData.getBooking_date_from() + " " + bookingData.getEnd_time());
                txt_start_time.setText(DateTimeUtil.getFormattedTimeInHours(startTime));
                txt_end_time.setText(DateTimeUtil.getFormattedTimeInHours(endTime));
            }
        }
    }

    /**
     * Turns server text into epoch millis. It returns 0 on a ParseException, and every caller
     * reads 0 as "not chosen".
     */
    private long parseMillis(SimpleDateFormat format, String value) {
        try {
            return format.parse(value).getTime();
        } catch (ParseException e) {
            DebugLog.d(e.getMessage());
            return 0;
        }
    }

    /**
     * Amounts arrive as text; an empty one counts as 0.
     */
    private static double toDouble(String value) {
        // Any non-empty text must be a number that Double.parseDouble accepts, for example
        // "150.50" gives 150.5.
        return TextUtils.isEmpty(value) ? 0 : Double.parseDouble(value);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar back arrow closes the screen without setting a result.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void callPropertyDetailsApi() {
        // Used for search results. HOME_FRAGMENT calls the category API below instead, and both
        // hand their answer to the same callback.
        NetworkCall.getInstance(this).postPropertyDetailsApi(getPropertyDetailsParam(), propertyDetailsCallback());
    }

    public void callCategoryDetailsApi() {
        NetworkCall.getInstance(this).postCategoryDetailsApi(getCategoryDetailsParam(), propertyDetailsCallback());
    }

    /**
     * Both property calls answer the same way, so one callback serves them.
     */
    private IResponseCallback<BaseModel<BaseDataModel<PropertyDetailResponseData>>> propertyDetailsCallback() {
        return new IResponseCallback<BaseModel<BaseDataModel<PropertyDetailResponseData>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<PropertyDetailResponseData>> response) {
                hideProgressDialog();
                // A 200 response whose status is not 1 only shows its message; propertyDetailData
                // stays null, so the buttons stay inert.
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1) {
                        // Once this field is set, onViewClicked begins to act on clicks.
                        propertyDetailData = response.getResultData().getApiData();
                        setPropertyData(propertyDetailData);
                    } else {
                        showSnackBar(txtPrice, response.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(txtPrice, response.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String error, int status) {
                // Errors are only logged, so the screen stays empty and does not react to clicks.
                hideProgressDialog();
                DebugLog.d(error);
            }
        };
    }

    private BaseRequestModel<PropertyDetailsRequestData> getPropertyDetailsParam() {
        PropertyDetailsRequestData requestData = new PropertyDetailsRequestData();
        // Only search results and category openings reach this method, and in both cases the id
        // comes from the extra's property_id.
        requestData.setProperty_id(bookingData.getProperty_id());
        // A search result also sends the dates and hours it was searched for.
        requestData.setFrom_date(bookingData.getBooking_date_from());
        requestData.setTo_date(bookingData.getBooking_date_to());
        requestData.setStart_time(bookingData.getStart_time());
        requestData.setEnd_time(bookingData.getEnd_time());
        BaseRequestModel<PropertyDetailsRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(requestData);
        return baseRequestModel;
    }

    /**
     * HomeFragment puts the category id in property_id.
     */
    private BaseRequestModel<CategoryRequestData> getCategoryDetailsParam() {
        CategoryRequestData requestData = new CategoryRequestData();
        // Integer.valueOf needs the id text to be digits, for example "7" gives category 7.
        requestData.setCategoryId(Integer.valueOf(bookingData.getProperty_id()));
        BaseRequestModel<CategoryRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(requestData);
        return baseRequestModel;
    }

    private void setPropertyData(PropertyDetailResponseData data) {
        // Replaces the generic title set in initUI with the property's name.
        setToolbarTitle(data.getProperty_name());
        AppHelper.getInstance().loadImageUrl(getApplicationContext(), data.getProperty_image(), R.drawable.ic_placeholder_image, imgProperty);
        // The price text is shown as it arrives, with a dollar sign added, so "120" shows as
        // "$120".
        txtPrice.setText(String.format("$%s", data.getProperty_price()));
        // The unit label next to the price follows the hourly flag: per hour or per night.
        txt_type.setText(data.isHourlyBased() ? R.string.avg_hour : R.string.avg_night);
        // Float.parseFloat needs numeric text; for example "4.5" sets a rating of 4.5.
        ratingbarReviews.setRating(Float.parseFloat(data.getProperty_avg_rating()));
        txtDesc.setText(data.getProperty_desc());
        txtLocation.setText(data.getProperty_address());

        // A null service list is treated as empty, which hides the services row.
        List<String> services = new ArrayList<>();
        if (data.getProperty_normal_service() != null) {
            for (PropertyNormalService service : data.getProperty_normal_service()) {
                services.add(service.getService_name());
            }
        }
        setNormalServices(services);
        // setAdditionalCharges reads the list's size, so it expects a list, which may be empty.
        setAdditionalCharges(data.getAdditionals());

        // The hours are asked only for hourly properties.
        layout_time.setVisibility(data.isHourlyBased() ? View.VISIBLE : View.GONE);

        // The picture opens the 360 view of the property.
        imgProperty.setOnClickListener(v -> openRotate360ImageDialog(data.getProperty_360_image(), data.getProperty_name()));

        // getPackages is read without a null check, so an empty list is what hides the package
        // section.
        if (data.getPackages().size() > 0) {
            llPackages.setVisibility(View.VISIBLE);
            setPackagesAdapter(data.getPackages());
        } else {
            llPackages.setVisibility(View.GONE);
        }
    }

    private void setNormalServices(List<String> services) {
        // With no names, the label and the text are both hidden, so no empty heading shows.
        if (services.size() == 0) {
            txtServiceTag.setVisibility(View.GONE);
            txtNormalServices.setVisibility(View.GONE);
        } else {
            txtServiceTag.setVisibility(View.VISIBLE);
            txtNormalServices.setVisibility(View.VISIBLE);
            // For example, ["Wifi", "Parking"] shows as "Wifi, Parking".
            txtNormalServices.setText(TextUtils.join(", ", services));
        }
    }

    /**
     * One line a charge: "description: $amount".
     */
    private void setAdditionalCharges(List<Additional> additionals) {
        if (additionals.size() == 0) {
            txtAdditionalTag.setVisibility(View.GONE);
            txtAdditional.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            for (Additional additional : additionals) {
                // A newline goes only between entries, never before the first one.
                if (builder.length() > 0)
                    builder.append("\n");
                // The English locale keeps a dot as the decimal mark: a charge of 25 described as
                // "Cleaning" shows as "Cleaning: $25.00".
                builder.append(String.format(Locale.ENGLISH, "%s: $%.2f", additional.getAdditional_charges_description(), additional.getAdditional_charges_amount()));
            }
            txtAdditionalTag.setVisibility(View.VISIBLE);
            txtAdditional.setVisibility(View.VISIBLE);
            txtAdditional.setText(builder.toString());
        }
    }

    /**
     * Each package lists its sub-packages, a name and a grand total each; a sub-package opens
     * its price rows in PackageDetailActivity, which returns the choice.
     */
    private void setPackagesAdapter(List<PackagesModel> packages) {
        // The outer list has one row per package, and each bind builds a fresh inner list for that
        // package's sub-packages.
        GenericAdapter<PackagesModel, PackagesHolder> adapter = new GenericAdapter<PackagesModel, PackagesHolder>(R.layout.row_packages, PackagesHolder.class, packages) {
            @Override
            public void setViewHolderData(PackagesHolder holder, PackagesModel packagesModel, int position) {
                holder.txtPackage.setText(packagesModel.getMainPackageName());
                // A null sub-package list becomes empty, so the package shows with no rows under
                // it.
                List<SubPackage> subPackages = packagesModel.getSubPackages() != null ? packagesModel.getSubPackages() : new ArrayList<>();
                GenericAdapter<SubPackage, ServicePriceHolder> subAdapter = new GenericAdapter<SubPackage, ServicePriceHolder>(R.layout.row_services_price, ServicePriceHolder.class, subPackages) {
                    @Override
                    public void setViewHolderData(ServicePriceHolder subHolder, SubPackage subPackage, int subPosition) {
                        subHolder.txtType.setText(subPackage.getSubPackageName());
                        subHolder.txtPrice.setText(String.format("$%s", subPackage.getGrandTotal()));
                        // Passes the main package id with no booked package; the choice comes back
                        // to onActivityResult under PACKAGE_DETAIL_CODE.
                        subHolder.itemView.setOnClickListener(v -> openPackageDetailActivity(subPackage, AppConstant.PACKAGE_DETAIL_CODE, packagesModel.getMainPackageId(), null));
                    }

                    // These lists are not paged, so loading more has nothing to do.
                    @Override
                    public void loadMore() {

                    }
                };
                // A new layout manager goes with each new inner adapter, because the recycled row
                // gets a fresh list on every bind.
                holder.rvSubPackages.setLayoutManager(new LinearLayoutManager(PropertyDetailsActivity.this, RecyclerView.VERTICAL, false));
                holder.rvSubPackages.setAdapter(subAdapter);
            }

            @Override
            public void loadMore() {

            }
        };
        // This list's visibility is toggled by btnShowPackages and hidden again once a package is
        // chosen.
        rvPackages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvPackages.setAdapter(adapter);
    }

    public void callBookingDetailsApi() {
        // Handles the response the same way the property callback does, but stores the result in
        // bookingDetailData.
        NetworkCall.getInstance(this).postBookingDetailsApi(getBookingDetailsParam(), new IResponseCallback<BaseModel<BaseDataModel<BookingDetailsresponseData>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<BookingDetailsresponseData>> response) {
                hideProgressDialog();
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1) {
                        // This also runs after a finished payment, and it redraws the whole
                        // screen, including the transaction history.
                        bookingDetailData = response.getResultData().getApiData();
                        setBookingData(bookingDetailData);
                    } else {
                        showSnackBar(txtPrice, response.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(txtPrice, response.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String error, int status) {
                hideProgressDialog();
                DebugLog.d(error);
            }
        });
    }

    private BaseRequestModel<BookingDetailsRequestData> getBookingDetailsParam() {
        BookingDetailsRequestData bookingDetailsRequestData = new BookingDetailsRequestData();
        // The saved user's id and token go with the booking id.
        bookingDetailsRequestData.setUser_id(SharedPrefsUtil.getUser().getUserId());
        bookingDetailsRequestData.setUser_token(SharedPrefsUtil.getUser().getUserToken());
        // The booking id arrives as text, and Integer.valueOf needs it to be digits.
        bookingDetailsRequestData.setBooking_id(Integer.valueOf(bookingData.getBooking_id()));
        BaseRequestModel<BookingDetailsRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(bookingDetailsRequestData);
        return baseRequestModel;
    }

    private void setBookingData(BookingDetailsresponseData data) {
        setToolbarTitle(data.getProperty_name());
        AppHelper.getInstance().loadImageUrl(getApplicationContext(), data.getProperty_image(), R.drawable.ic_placeholder_image, imgProperty);
        // The booking's price is its total, not a rate, so it carries no unit.
        txtPrice.setText(String.format("$%s", data.getBooking_price()));
        // The label marks the price as the booking total, not a rate per hour or per night.
        txt_type.setText(R.string.total);
        ratingbarReviews.setRating(Float.parseFloat(data.getProperty_avg_rating()));
        txtDesc.setText(data.getProperty_desc());
        txtLocation.setText(data.getProperty_address());
        // Booking dates arrive as MM/dd/yyyy.
        txtCheckIn.setText(AppHelper.parseDate(data.getBooking_date_from(), "MM/dd/yyyy", "dd MMM yyyy"));
        txtCheckOut.setText(AppHelper.parseDate(data.getBooking_date_to(), "MM/dd/yyyy", "dd MMM yyyy"));

        if (data.isHourlyBased()) {
            layout_time.setVisibility(View.VISIBLE);
            // The hours show as the server sends them, unlike the property screens, which format
            // their millis fields.
            txt_start_time.setText(data.getStart_time());
            txt_end_time.setText(data.getEnd_time());
        } else {
            layout_time.setVisibility(View.GONE);
        }

        List<String> services = new ArrayList<>();
        if (data.getProperty_normal_service() != null) {
            for (ExtraService service : data.getProperty_normal_service()) {
                services.add(service.getService_name());
            }
        }
        setNormalServices(services);
        setAdditionalCharges(data.getAdditionals());

        // The booked package opens read-only in PackageDetailActivity.
        if (data.getPackage_detail() != null) {
            llPackages.setVisibility(View.VISIBLE);
            // Only the sub-package name shows here; btnShowPackages opens the full package through
            // onBookingViewClicked.
            txtPackageTitle.setText(data.getPackage_detail().getSubPackageName());
        } else {
            llPackages.setVisibility(View.GONE);
        }

        // A null history becomes an empty list, which also hides the history label.
        setTransactionAdapter(data.getBooking_transaction_history() != null ? data.getBooking_transaction_history() : new ArrayList<>());

        // payment_action 1: the booking is approved and not paid yet, so it can be paid.
        layout_payment_option.setVisibility(data.getPayment_action() == 1 ? View.VISIBLE : View.GONE);
        // The radios are cleared on every load, so a choice made before a reload cannot reopen the
        // payment page by itself.
        clearPaymentChoice();
    }

    private void setTransactionAdapter(List<TransactionHistory> transactions) {
        // An empty list still gets an adapter, so a reload with no history replaces any rows shown
        // before.
        txtTansactionHistoryTag.setVisibility(transactions.size() == 0 ? View.GONE : View.VISIBLE);
        GenericAdapter<TransactionHistory, TranHistoryHolder> adapter = new GenericAdapter<TransactionHistory, TranHistoryHolder>(R.layout.row_tran_history, TranHistoryHolder.class, transactions) {
            @Override
            public void setViewHolderData(TranHistoryHolder holder, TransactionHistory transaction, int position) {
                // The same date rewrite as the booking's check-in and check-out dates.
                holder.txtDate.setText(AppHelper.parseDate(transaction.getTransaction_date(), "MM/dd/yyyy", "dd MMM yyyy"));
                holder.txtTransId.setText(transaction.getTransaction_id());
                holder.txtAmount.setText(String.format("$%s", transaction.getTransaction_amount()));
                holder.txtPaymentType.setText(transaction.getPayment_type());
            }

            @Override
            public void loadMore() {

            }
        };
        rvTransHistory.setAdapter(adapter);
    }

    @OnClick({R.id.btnViewGallery, R.id.btnCheckAvailability, R.id.llCheckIn, R.id.llCheckout, R.id.btnSelectServices,
            R.id.btnShowPackages, R.id.layout_start_time, R.id.layout_end_time})
    public void onViewClicked(View view) {
        // The booking layout hides the gallery and availability buttons, and its other clicks go
        // to the read-only handler.
        if (isBookingScreen()) {
            onBookingViewClicked(view);
            return;
        }
        // Nothing to act on until the property has loaded.
        if (propertyDetailData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnViewGallery:
                // The dialog gets the whole loaded property, from which it reads its pictures.
                openViewGalleryDialog(propertyDetailData);
                break;
            case R.id.llCheckIn:
            case R.id.llCheckout:
                openAvailabilityDateDialog(new iRangDateClick() {
                    @Override
                    public void positiveClick(List<Date> dateList) {
                        // The dialog's first and last dates become the check-in and check-out;
                        // choosing a single date makes both the same day.
                        checkInDate = dateList.get(0).getTime();
                        checkOutDate = dateList.get(dateList.size() - 1).getTime();
                        txtCheckIn.setText(DateTimeUtil.getFullDateFormat(checkInDate));
                        txtCheckOut.setText(DateTimeUtil.getFullDateFormat(checkOutDate));
                        // Hours belong to the check-in day, so a new date asks for them again.
                        startTime = 0;
                        endTime = 0;
                        txt_start_time.setText("");
                        txt_end_time.setText("");
                    }

                    @Override
                    public void nagativeClick() {

                    }
                });
                break;
            case R.id.layout_start_time:
                // The start hour needs a check-in day, because both of the picker's bounds are
                // measured on that day.
                if (checkInDate == 0) {
                    showSnackBar(txtCheckIn, getString(R.string.please_select_date));
                    return;
                }
                // The same bounds as the search on Home: from 8 (or now, today) to 19.
                long minTime = (DateTimeUtil.isToday(checkInDate) ? System.currentTimeMillis() : DateTimeUtil.timeAt(checkInDate, 8));
                // With minute selection off, only whole hours can be picked. getMergedTime puts
                // the picked time on the check-in day, and the end hour is cleared because it has
                // to follow the new start.
                DateTimeUtil.getInstance().setEnableMinuteSelection(false).setMin(minTime).setMax(DateTimeUtil.timeAt(checkInDate, 19)).timePicker(this).setOnDateTimeSelectionListener((time) -> {
                    startTime = DateTimeUtil.getMergedTime(checkInDate, time);
                    txt_start_time.setText(DateTimeUtil.getFormattedTimeInHours(startTime));
                    endTime = 0;
                    txt_end_time.setText("");
                });
                break;
            case R.id.layout_end_time:
                // The end picker's lower bound comes from the start hour, so the start has to be
                // chosen first.
                if (startTime == 0) {
                    showSnackBar(txtCheckIn, getString(R.string.please_select_start_time));
                    return;
                }
                // The end hour is bounded below by DateTimeUtil.add(startTime, 1) and above by 20
                // on the start's day, one hour past the start's latest allowed value of 19, and it
                // is merged onto the check-in day, like the start.
                DateTimeUtil.getInstance().setEnableMinuteSelection(false).setMin(DateTimeUtil.add(startTime, 1)).setMax(DateTimeUtil.timeAt(startTime, 20)).timePicker(this).setOnDateTimeSelectionListener((time) -> {
                    endTime = DateTimeUtil.getMergedTime(checkInDate, time);
                    txt_end_time.setText(DateTimeUtil.getFormattedTimeInHours(endTime));
                });
                break;
            case R.id.btnCheckAvailability:
                // isValidate shows its own message when it fails, so nothing more is shown here.
                if (isValidate() && isNetworkAvailable(btnCheckAvailability)) {
                    showProgressDialog();
                    callCheckAvailabilityApi();
                }
                break;
            case R.id.btnShowPackages:
                // Shows or hides the package list without reloading it.
                rvPackages.setVisibility(rvPackages.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btnSelectServices:
                if (isValidate()) {
                    // The stay has to be written into propertyDetailData before the services
                    // screen reads it from there.
                    setChosenDates();
                    List<ExtraService> extraServices = propertyDetailData.getProperty_extra_service();
                    // A fresh ArrayList is passed, which is empty when the property has no extra
                    // services.
                    openSelectServicesActivity(screen, extraServices != null ? new ArrayList<>(extraServices) : new ArrayList<>(),
                            propertyDetailData, AppConstant.SELECT_SERVICES_CODE);
                }
                break;
        }
    }

    /**
     * For a booking only the package and the services can be opened, both read-only.
     */
    private void onBookingViewClicked(View view) {
        // Until the booking has loaded, clicks do nothing.
        if (bookingDetailData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnShowPackages:
                // Passes no sub-package and no package id, only the booked package detail, which
                // is what makes the page read-only.
                openPackageDetailActivity(null, AppConstant.PACKAGE_DETAIL_CODE, null, bookingDetailData.getPackage_detail());
                break;
            case R.id.btnSelectServices:
                List<ExtraService> extraServices = bookingDetailData.getExtra_services();
                openSelectServicesActivity(screen, extraServices != null ? new ArrayList<>(extraServices) : new ArrayList<>(),
                        getBookedPropertyData(bookingDetailData), AppConstant.SELECT_SERVICES_CODE);
                break;
        }
    }

    /**
     * The booking as the services screen reads a property: its dates and hours, its additional
     * charges, and as the property's price the booking price less the charges, per hour, so that
     * the bill's total is the booking's price (the bill lists no extra services: they show, read
     * only, in the services row above it).
     */
    private PropertyDetailResponseData getBookedPropertyData(BookingDetailsresponseData data) {
        PropertyDetailResponseData propertyData = new PropertyDetailResponseData();
        propertyData.setFrom_date(data.getBooking_date_from());
        propertyData.setTo_date(data.getBooking_date_to());
        // Whole-day bookings leave both hours unset on the copy.
        if (data.isHourlyBased()) {
            propertyData.setStart_time(data.getStart_time());
            propertyData.setEnd_time(data.getEnd_time());
        }
        propertyData.setAdditionals(data.getAdditionals());
        // For example, a booking price of "200" with charges of 20 and 30 leaves 150, which is
        // then divided by getHours() of the copy.
        double price = toDouble(data.getBooking_price());
        // The charges are read without a null check, so the booking must bring a list, which may
        // be empty.
        for (Additional additional : data.getAdditionals()) {
            price = price - additional.getAdditional_charges_amount();
        }
        propertyData.setServicePrice(String.valueOf(price / propertyData.getHours()));
        return propertyData;
    }

    /**
     * The dates, then for hourly properties the hours, each stopping with its message.
     */
    private boolean isValidate() {
        // A 0 here also covers dates that failed to parse in initUI.
        if (checkInDate == 0 || checkOutDate == 0) {
            showSnackBar(txtCheckIn, getString(R.string.please_select_date));
            return false;
        }
        // Only hourly properties need hours; whole-day properties pass with the dates alone.
        if (propertyDetailData.isHourlyBased()) {
            if (startTime == 0) {
                showSnackBar(txtCheckIn, getString(R.string.please_select_start_time));
                return false;
            }
            if (endTime == 0) {
                showSnackBar(txtCheckIn, getString(R.string.please_select_end_time));
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the chosen stay into the property data that the booking is made from: dates as
     * yyyy-MM-dd, hours as HH:00:00, and "00:00:00" for both hours of a whole-day property, as
     * the search on Home sends them.
     */
    private void setChosenDates() {
        // Dates go into the property data as yyyy-MM-dd text, the form the search request and the
        // services screen read.
        propertyDetailData.setFrom_date(DateTimeUtil.getYYYYMMDD(checkInDate));
        propertyDetailData.setTo_date(DateTimeUtil.getYYYYMMDD(checkOutDate));
        if (propertyDetailData.isHourlyBased()) {
            propertyDetailData.setStart_time(DateTimeUtil.getFormattedTimeInHours(startTime));
            propertyDetailData.setEnd_time(DateTimeUtil.getFormattedTimeInHours(endTime));
        } else {
            propertyDetailData.setStart_time("00:00:00");
            propertyDetailData.setEnd_time("00:00:00");
        }
    }

    /**
     * Asks the property search for this property on the chosen dates and hours: it is free when
     * the answer lists it.
     */
    public void callCheckAvailabilityApi() {
        // This must come first, because getCheckAvailabilityParam reads the dates and hours back
        // from propertyDetailData.
        setChosenDates();
        NetworkCall.getInstance(this).postPropertyListApi(getCheckAvailabilityParam(), new IResponseCallback<BaseModel<BaseDataModel<List<PropertyListResponseData>>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<List<PropertyListResponseData>>> response) {
                hideProgressDialog();
                if (response.getCode() == 200) {
                    boolean available = false;
                    // A status other than 1, or a null list, counts as not available rather than
                    // as an error.
                    if (response.getResultData().getStatus() == 1 && response.getResultData().getApiData() != null) {
                        for (PropertyListResponseData property : response.getResultData().getApiData()) {
                            // The ids are compared as text: String.valueOf turns this property's
                            // id into text, so 12 matches "12".
                            if (String.valueOf(propertyDetailData.getProperty_id()).equals(property.getProperty_id())) {
                                available = true;
                                break;
                            }
                        }
                    }
                    showSnackBar(btnCheckAvailability, getString(available ? R.string.pd_property_available : R.string.pd_property_not_available));
                } else {
                    // Non-200 responses show the server's message instead of an available or
                    // not-available answer.
                    showSnackBar(btnCheckAvailability, response.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String errorMessage, int iStatusCode) {
                hideProgressDialog();
                DebugLog.d(errorMessage);
            }
        });
    }

    /**
     * The title, time and date filters, built as HomeFragment builds them.
     */
    private BaseRequestModel<PropertyListRequest> getCheckAvailabilityParam() {
        List<PropertyListRequest.FilterData> dataList = new ArrayList<>();
        PropertyListRequest.FilterData filterData = new PropertyListRequest.FilterData();
        // The title filter can match more than one property, which is why the answer is checked
        // for this property's id.
        filterData.setFilterName("title");
        filterData.setValue(propertyDetailData.getProperty_name());
        dataList.add(filterData);

        filterData = new PropertyListRequest.FilterData();
        filterData.setFilterName("time");
        // A whole-day stay sends "00:00:00" for both hours, as written by setChosenDates.
        filterData.setValue(new String[]{propertyDetailData.getStart_time(), propertyDetailData.getEnd_time()});
        dataList.add(filterData);

        filterData = new PropertyListRequest.FilterData();
        filterData.setFilterName("date");
        filterData.setValue(new String[]{propertyDetailData.getFrom_date(), propertyDetailData.getTo_date()});
        dataList.add(filterData);

        PropertyListRequest request = new PropertyListRequest();
        request.setFilter(dataList);
        BaseRequestModel<PropertyListRequest> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(request);
        return baseRequestModel;
    }

    /**
     * The payment type (PayPal or WiPay) and the amount (down payment or full payment) are chosen
     * in either order; once both are, the payment page opens.
     */
    @OnClick({R.id.rbPaypal, R.id.rbWipay, R.id.rbDownPayment, R.id.rbFullPayment})
    public void onRadioButtonClicked(RadioButton radioButton) {
        // Each branch sets its field only when its button ends up checked after the click.
        boolean checked = radioButton.isChecked();
        switch (radioButton.getId()) {
            case R.id.rbPaypal:
                if (checked)
                    paymentType = "paypal";
                break;
            case R.id.rbWipay:
                if (checked)
                    paymentType = "wipay";
                break;
            case R.id.rbDownPayment:
                if (checked)
                    paymentAmountType = "down";
                break;
            case R.id.rbFullPayment:
                if (checked)
                    paymentAmountType = "full";
                break;
        }
        // The page opens only once the booking has loaded and both choices are non-empty,
        // whichever was made second.
        if (bookingDetailData != null && !TextUtils.isEmpty(paymentType) && !TextUtils.isEmpty(paymentAmountType)) {
            // Closing the page clears the choice; its right action (done) reloads the booking, so
            // that a payment shows in the history.
            openPaymentWebviewDialog(getPaymentUrl(), AppConstant.PAYMENT, getString(R.string.pd_payment), v -> {
                // The choice is cleared on every close, before any reload, so reopening needs two
                // fresh picks.
                clearPaymentChoice();
                if (v != null && isNetworkAvailable(txtPrice)) {
                    showProgressDialog();
                    callBookingDetailsApi();
                }
            });
        }
    }

    /**
     * clearCheck does not fire the click handler, so clearing the radios cannot reopen the payment
     * page.
     */
    private void clearPaymentChoice() {
        paymentType = "";
        paymentAmountType = "";
        rgPayType.clearCheck();
        RgPayStatus.clearCheck();
    }

    /**
     * The payment page, under the same base URL as the API calls. It is named by the booking,
     * the payment type and the amount (the whole price, or the down payment); the user's id and
     * token let the page check that the booking is theirs.
     */
    private String getPaymentUrl() {
        // appendQueryParameter encodes each value, giving the form base +
        // "payment/?booking_id=...&payment_type=paypal&payment_mode=down&user_id=...&user_token=...".
        return Uri.parse(NetworkCall.getBaseUrl() + "payment/").buildUpon()
                .appendQueryParameter("booking_id", bookingDetailData.getBooking_id())
                .appendQueryParameter("payment_type", paymentType)
                .appendQueryParameter("payment_mode", paymentAmountType)
                .appendQueryParameter("user_id", String.valueOf(SharedPrefsUtil.getUser().getUserId()))
                .appendQueryParameter("user_token", SharedPrefsUtil.getUser().getUserToken())
                .build().toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppConstant.PACKAGE_DETAIL_CODE) {
            // A result is used only when the property has loaded; booking screens open packages
            // read-only and take no choice back.
            if (resultCode == RESULT_OK && data != null && propertyDetailData != null) {
                // The chosen package prices the property row of the bill.
                int packageId = data.getIntExtra("packageId", 0);
                int subPackageId = data.getIntExtra("subpackageID", 0);
                String total = data.getStringExtra("total");
                propertyDetailData.setPackageId(packageId);
                propertyDetailData.setSubPackageId(subPackageId);
                // The package total replaces the property price that the services screen bills.
                propertyDetailData.setServicePrice(total);
                // For example, sub-package "Gold" with a total of "90" shows "Gold $90"; if no
                // match is found, the name part is empty.
                txtPackageTitle.setText(String.format("%s $%s", getSubPackageName(packageId, subPackageId), total));
                // The list is hidden once a choice is made, and btnShowPackages shows it again.
                rvPackages.setVisibility(View.GONE);
            }
        } else if (requestCode == AppConstant.SELECT_SERVICES_CODE) {
            // Any other result leaves this screen open with its choice unchanged.
            if (resultCode == RESULT_OK) {
                // The booking is made: the caller sees the same outcome.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    private String getSubPackageName(int packageId, int subPackageId) {
        // The ids come back as ints and are compared with the packages' text ids through
        // String.valueOf.
        for (PackagesModel packagesModel : propertyDetailData.getPackages()) {
            if (String.valueOf(packageId).equals(packagesModel.getMainPackageId()) && packagesModel.getSubPackages() != null) {
                for (SubPackage subPackage : packagesModel.getSubPackages()) {
                    if (String.valueOf(subPackageId).equals(subPackage.getSubPackageId())) {
                        return subPackage.getSubPackageName();
                    }
                }
            }
        }
        // If the package or the sub-package is not found, an empty name is returned.
        return "";
    }
}
