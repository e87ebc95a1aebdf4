/*
 * Shows a horizontal list of optional extra services and a vertical bill for one property booking,
 * and sends the booking request. onCreate reads the services and property data from the intent
 * extras, seeds the bill with the property row and any additional charges, sums price times
 * quantity into totalPrice, then appends a null entry that the bill adapter draws as the total
 * row. Ticking or unticking a service edits the shared selectedBillService list and recomputes
 * totalPrice before refreshing the bill. The booking button collects an address, zipcode and
 * coupon, builds the request from totalPrice and the bill, and posts it.
 */
package com.evmemex.traincol.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.evmemex.traincol.adapter.ServicePriceHolder;
import com.evmemex.traincol.adapter.ServicesHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.listener.iQuantityCallback;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AddBookingRequestData;
import com.evmemex.traincol.model.Booking.ExtraService;
import com.evmemex.traincol.model.Property.Additional;
import com.evmemex.traincol.model.Property.PropertyDetailResponseData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SelectServicesActivity extends ToolBarActivity {
    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.rvServices)
    RecyclerView rvServices;
    @BindView(R.id.rvServicePrice)
    RecyclerView rvServicePrice;
    @BindView(R.id.btnBookingNow)
    AppCompatButton btnBookingNow;
    /**
     * Replaced in onCreate by the "service_list" extra; backs the horizontal services list.
     */
    private List<ExtraService> serviceList = new ArrayList<>();
    private String screen;
    /**
     * Bill rows shared with the price adapter; after onCreate the last element is always a null
     * placeholder for the total row, and every edit removes and re-appends it.
     */
    private List<ExtraService> selectedBillService = new ArrayList<>();
    /**
     * Sum of price times quantity over the non-null bill rows; reset and recomputed on each
     * checkbox change and sent as the booking price.
     */
    private Double totalPrice = 0.0;
    private PropertyDetailResponseData propertyDetailData;
    GenericAdapter<ExtraService, ServicePriceHolder> adapterSelectedServices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_services);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        // String.valueOf turns a missing extra into "null" rather than throwing, so later
        // comparisons against Screen names stay valid.
        screen = String.valueOf(getIntent().getExtras().get("screen"));
        serviceList = (List<ExtraService>) getIntent().getExtras().getSerializable("service_list");
        propertyDetailData = (PropertyDetailResponseData)
                getIntent().getExtras().getSerializable("Add_booking");

        setServicesAdapter();

        ExtraService extraService = new ExtraService();
        // Base bill row: the service price, or the property price when the service price is empty,
        // times the property's hours; "-1" marks it as not an extra service.
        extraService.setService_price(Double.parseDouble(TextUtils.isEmpty(propertyDetailData.getService_price()) ? propertyDetailData.getProperty_price() : propertyDetailData.getService_price()));
        extraService.setSelected_qty(propertyDetailData.getHours());
        extraService.setService_name(getResources().getString(R.string.property_price));
        extraService.setSelected_id("-1");
        selectedBillService.add(extraService);

        if (propertyDetailData != null && propertyDetailData.getAdditionals().size() > 0) {
            for (Additional ad : propertyDetailData.getAdditionals()) {
                ExtraService serviceAd = new ExtraService();
                serviceAd.setService_price(ad.getAdditional_charges_amount());
                serviceAd.setService_name(ad.getAdditional_charges_description());
                // Each additional charge counts once, and its "-1" id keeps it out of the
                // extra-services string and out of the untick removal.
                serviceAd.setSelected_qty(1);
                serviceAd.setSelected_id("-1");
                selectedBillService.add(serviceAd);
            }
        }

        // Example: a price of 50 for 2 hours plus one additional charge of 10 gives 50*2 + 10*1 =
        // 110.
        for (int x = 0; x < selectedBillService.size(); x++) {
            totalPrice = totalPrice + (selectedBillService.get(x).getService_price() * selectedBillService.get(x).getSelected_qty());
        }

        // The trailing null entry is the placeholder for the total row
        selectedBillService.add(null);
        setServicePriceAdapter(selectedBillService);
        iniUI();
    }

    private void iniUI() {
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle("Service name");
        imgToolbarNotification.setVisibility(View.GONE);

        // Booking history is read-only, so the booking button is hidden here, as the checkboxes
        // are in the services list.
        if (screen.equalsIgnoreCase(String.valueOf(Screen.BOOKING_HISTORY)))
            btnBookingNow.setVisibility(View.GONE);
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

    private void setServicesAdapter() {
        GenericAdapter<ExtraService, ServicesHolder> adapter = new GenericAdapter<ExtraService, ServicesHolder>(R.layout.row_services, ServicesHolder.class, serviceList) {
            @Override
            public void setViewHolderData(ServicesHolder holder, ExtraService item, int position) {
                // Visibility is set in both branches because recycled holders keep their previous
                // state.
                if (screen.equalsIgnoreCase(String.valueOf(Screen.BOOKING_HISTORY)))
                    holder.chbServices.setVisibility(View.GONE);
                else
                    holder.chbServices.setVisibility(View.VISIBLE);
                AppHelper.getInstance().loadImageUrl(getApplicationContext(), item.getService_image(),
                        R.drawable.ic_placeholder_image, holder.imgServices);
                holder.txtServices.setText(item.getService_name());
                holder.chbServices.setOnClickListener(v -> {
                    // Cleared before either branch so each recompute below starts from zero.
                    totalPrice = 0.0;
                    if (holder.chbServices.isChecked()) {

                        // The service joins the bill only once the quantity dialog returns a
                        // value.
                        iQuantityCallback iQuantityCallback = quantity -> {
                            // Drops the null total placeholder so the new row is appended before
                            // it, then re-adds it so the total row stays last.
                            selectedBillService.remove(selectedBillService.size() - 1);
                            // The service id is stored as the selected id so unticking can find
                            // this row again.
                            item.setSelected_id(item.getService_id() + "");
                            item.setSelected_qty(quantity);
                            selectedBillService.add(item);
                            for (int x = 0; x < selectedBillService.size(); x++) {
                                totalPrice = totalPrice + (selectedBillService.get(x).getService_price() * selectedBillService.get(x).getSelected_qty());
                            }
                            selectedBillService.add(null);
                            adapterSelectedServices.notifyDataSetChanged();
                        };
                        openQuantityDialog(iQuantityCallback);
                    } else {
                        // Removes the placeholder first so the id comparison never reaches a null
                        // entry.
                        selectedBillService.remove(selectedBillService.size() - 1);
                        // Walks backwards so removing an index does not shift rows not yet
                        // checked; rows with selected id "-1" never match a service id.
                        for (int x = selectedBillService.size() - 1; x >= 0; x--) {
                            if (String.valueOf(item.getService_id()).equalsIgnoreCase(selectedBillService.get(x).getSelected_id())) {
                                selectedBillService.remove(x);
                            }
                        }
                        for (int x = 0; x < selectedBillService.size(); x++) {
                            totalPrice = totalPrice + (selectedBillService.get(x).getService_price() * selectedBillService.get(x).getSelected_qty());
                        }
                        selectedBillService.add(null);
                        adapterSelectedServices.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void loadMore() {

            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvServices.setLayoutManager(layoutManager);
        rvServices.setAdapter(adapter);
    }

    private void setServicePriceAdapter(List<ExtraService> selectedBillSetviceList) {
        adapterSelectedServices = new GenericAdapter<ExtraService, ServicePriceHolder>(R.layout.row_services_price, ServicePriceHolder.class, selectedBillSetviceList) {
            @SuppressLint("SetTextI18n")
            @Override
            public void setViewHolderData(ServicePriceHolder holder, ExtraService item, int position) {
                // The same list instance was passed in, so the last position is the null
                // placeholder and is drawn as the total.
                if (selectedBillService.size() - 1 == position) {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorLightGrey));
                    holder.txtType.setText(getResources().getString(R.string.total));
                    // Up to four decimals with grouping, so 1234.5 shows as "$1,234.5".
                    DecimalFormat format = new DecimalFormat("###,###,###.####");
                    holder.txtPrice.setText(String.format("$%s", format.format(totalPrice)));
                } else {
                    holder.itemView.setBackgroundColor(getResources().getColor(R.color.colorWhiteText));
                    holder.txtType.setText(item.getService_name());
                    // English locale fixes the decimal point; 12.5 shows as "$ 12.50".
                    holder.txtPrice.setText(String.format(Locale.ENGLISH, "$ %.2f", item.getTotal()));
                }
            }

            @Override
            public void loadMore() {

            }
        };

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvServicePrice.setLayoutManager(layoutManager);
        rvServicePrice.setAdapter(adapterSelectedServices);
    }

    // Builds "id[price*qty]," entries for every selected extra service
    @NonNull
    private String getextraServicesComaSepString() {
        // Each entry is prepended, so the string lists the newest selection first and ends with a
        // comma: service 5 at 20.0 with quantity 2, then service 7 at 10.0 with quantity 1, gives
        // "7[10.0*1],5[20.0*2],". Null and "-1" rows are skipped.
        if (selectedBillService.size() > 0) {
            String extraServicesId = "";
            for (int count = 0; count < selectedBillService.size(); count++) {
                if (selectedBillService.get(count) != null) {
                    if (!selectedBillService.get(count).getSelected_id().equalsIgnoreCase("-1")) {
                        if (count != selectedBillService.size() - 1) {
                            extraServicesId = String.format(Locale.ENGLISH, "%d[%s*%d],%s", selectedBillService.get(count).getService_id(), selectedBillService.get(count).getService_price(), selectedBillService.get(count).getSelected_qty(), extraServicesId);
                        }
                    }
                }
            }
            return extraServicesId;
        } else
            return "";
    }

    private BaseRequestModel<AddBookingRequestData> getAddBookingParam(final String address, final String zipcode, final String couponCode, final List<Additional> additionals) {
        AddBookingRequestData bookingRequestData = new AddBookingRequestData();
        bookingRequestData.setUserId(SharedPrefsUtil.getUser().getUserId());
        bookingRequestData.setUserToken(SharedPrefsUtil.getUser().getUserToken());
        bookingRequestData.setFromDate(propertyDetailData.getFrom_date());
        bookingRequestData.setToDate(propertyDetailData.getTo_date());
        bookingRequestData.setStart_time(propertyDetailData.getStart_time());
        bookingRequestData.setEnd_time(propertyDetailData.getEnd_time());
        bookingRequestData.setPropertyId(String.valueOf(propertyDetailData.getProperty_id()));
        // Sent as the text of the running total, e.g. "110.0".
        bookingRequestData.setBookingPrice(String.valueOf(totalPrice));
        bookingRequestData.setExtraServices(getextraServicesComaSepString());

        // Joins the charges as "id-amount" separated by commas; ids 3 and 4 give
        // "3-<amount>,4-<amount>". The field stays unset when the list is null or empty.
        if (additionals != null && additionals.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Additional additional : additionals) {
                if (builder.length() > 0)
                    builder.append(",");
                builder.append(additional.getAdditional_charges_id());
                builder.append("-");
                builder.append(additional.getAdditional_charges_amount());
            }
            bookingRequestData.setAdditional_charges(builder.toString());
        }

        bookingRequestData.setCustomerAddress(address);
        bookingRequestData.setCustomerZipcode(zipcode);
        bookingRequestData.setCoupon_code(couponCode);

        // Sends the package and sub-package ids joined by a dash.
        bookingRequestData.setPackage_detail(propertyDetailData.getPackageId() + "-" + propertyDetailData.getSubPackageId());
        return new BaseRequestModel<>(bookingRequestData);
    }

    public void callAddBooking(String address, String zipcode, String couponCode, List<Additional> additionals) {
        // Every callback path hides the progress dialog shown in onViewClicked. Only HTTP-style
        // code 200 with status 1 returns RESULT_OK and closes the screen once the user confirms
        // the dialog; status other than 1 just shows the message, and other codes show it in a
        // snackbar.
        NetworkCall.getInstance(SelectServicesActivity.this).postAddBooking(getAddBookingParam(address, zipcode, couponCode, additionals), new IResponseCallback<BaseModel<BaseDataModel>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel> response) {
                hideProgressDialog();
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1)
                        openDialog(response.getResultData().getMessage(), confirmed -> {
                            setResult(RESULT_OK);
                            finish();
                        });
                    else
                        openDialog(response.getResultData().getMessage());
                } else
                    showSnackBar(rvServices, response.getResultData().getMessage());
            }

            @Override
            public void onError(String message, int errorCode) {
                hideProgressDialog();
                // Errors are only logged; the user sees nothing beyond the progress dialog
                // closing.
                DebugLog.d(message);
            }
        });
    }

    @OnClick(R.id.btnBookingNow)
    public void onViewClicked() {
        openAddressDialog((address, zipcode, couponCode) -> {
            // The progress dialog is shown only when the network check passes, so the request is
            // never started offline.
            if (isNetworkAvailable(rvServices)) {
                showProgressDialog();
                callAddBooking(address, zipcode, couponCode, propertyDetailData.getAdditionals());
            }
        }, "");
    }
}
