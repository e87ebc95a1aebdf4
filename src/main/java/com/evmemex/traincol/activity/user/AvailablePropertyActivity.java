/*
 * Shows properties that match a filter list passed in by the previous screen and lets the user
 * narrow them by price range, facilities and rating. onCreate reads the base filters and a
 * category id from the intent and loads the list. Each filter dialog stores its selection in a
 * field and reloads, and getPropertyListParam combines the base filters with the stored selections
 * into one request. Booking a property sends its id, plus the date and time ranges from the base
 * filters, to the details screen. If that screen returns RESULT_OK, this screen clears home data
 * and closes with RESULT_OK too.
 */
package com.evmemex.traincol.activity.user;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.activity.ToolBarActivity;
import com.evmemex.traincol.adapter.PropertyDetailsHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.constant.AppConstant;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.fragment.HomeFragment;
import com.evmemex.traincol.listener.iMultipleItemClick;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.GetServices.GetServicesResponseData;
import com.evmemex.traincol.model.Property.PropertyListRequest;
import com.evmemex.traincol.model.Property.PropertyListResponseData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

public class AvailablePropertyActivity extends ToolBarActivity {

    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.txtError)
    AppCompatTextView txtError;
    @BindView(R.id.txtPriceRange)
    AppCompatTextView txtPriceRange;
    @BindView(R.id.chbPriceRange)
    CheckBox chbPriceRange;
    @BindView(R.id.llRange)
    LinearLayout llRange;

    @BindView(R.id.txtFacilities)
    AppCompatTextView txtFacilities;
    @BindView(R.id.chbFacilities)
    CheckBox chbFacilities;
    @BindView(R.id.llfacilities)
    LinearLayout llfacilities;

    @BindView(R.id.txtUserRating)
    AppCompatTextView txtUserRating;
    @BindView(R.id.chbUserRating)
    CheckBox chbUserRating;
    @BindView(R.id.llRate)
    LinearLayout llRate;


    /**
     * Taken from the "list" extra. Each request sends a copy of it with the current price,
     * facilities and rating entries added.
     */
    private List<PropertyListRequest.FilterData> filterList;
    /**
     * Backing list shared with the adapter. callPropertyListApi clears and refills it in place, so
     * the adapter keeps the same reference.
     */
    private ArrayList<PropertyListResponseData> propertyList = new ArrayList<>();
    private GenericAdapter<PropertyListResponseData, PropertyDetailsHolder> adapter;

    /**
     * Facilities chosen in the facilities dialog, sent as a "facilities" filter only when
     * non-empty.
     */
    private ArrayList<GetServicesResponseData> selectedFacilitiesLst = new ArrayList<>();
    /**
     * Rating chosen in the rating dialog. A value of 0 means no rating filter is sent.
     */
    private float selectedRate = 0.0f;
    /**
     * Price ranges chosen in the range dialog, sent as a "price" filter only when non-empty.
     */
    private ArrayList<GetServicesResponseData> selectedRangeLst = new ArrayList<>();
    /**
     * Category id from the intent, defaulting to "0". Only the facilities dialog receives it.
     */
    private String categoryID = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before setAdapter, which uses the bound recyclerview.
        setContentView(R.layout.activity_available_property);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initUI();
        setAdapter();
        // Extras are read before the first request because getPropertyListParam copies filterList.
        // If "categoryID" is absent, the current "0" stays.
        if (getIntent() != null && getIntent().getExtras() != null) {
            filterList = (List<PropertyListRequest.FilterData>) getIntent().getSerializableExtra("list");
            categoryID = getIntent().getExtras().getString("categoryID", categoryID);
        }
        // The progress dialog is shown only when a request is actually sent, and the request
        // callbacks hide it.
        if (isNetworkAvailable(txtError)) {
            showProgressDialog();
            callPropertyListApi(getPropertyListParam());
        }
    }

    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle(getString(R.string.property_details));
        imgToolbarNotification.setVisibility(View.GONE);
    }

    /**
     * Copies the base filters, so added entries never pile up in filterList across reloads. For
     * example, with base filters [date, time], two facilities chosen, no price range and rating 4,
     * the request carries [date, time, facilities, rating]. Price is left out while its list is
     * empty.
     */
    private BaseRequestModel<PropertyListRequest> getPropertyListParam() {
        List<PropertyListRequest.FilterData> filters = new ArrayList<>(filterList);
        if (selectedFacilitiesLst != null && selectedFacilitiesLst.size() != 0) {
            PropertyListRequest.FilterData filterData = new PropertyListRequest.FilterData();
            filterData.setFilterName("facilities");
            filterData.setValue(selectedFacilitiesLst);
            filters.add(filterData);
        }

        if (selectedRangeLst != null && selectedRangeLst.size() != 0) {
            PropertyListRequest.FilterData filterData = new PropertyListRequest.FilterData();
            filterData.setFilterName("price");
            filterData.setValue(selectedRangeLst);
            filters.add(filterData);
        }

        if (selectedRate != 0) {
            PropertyListRequest.FilterData filterData = new PropertyListRequest.FilterData();
            filterData.setFilterName("rating");
            filterData.setValue(selectedRate);
            filters.add(filterData);
        }

        PropertyListRequest request = new PropertyListRequest();
        request.setFilter(filters);
        BaseRequestModel<PropertyListRequest> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(request);
        return baseRequestModel;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setAdapter() {

        adapter = new GenericAdapter<PropertyListResponseData, PropertyDetailsHolder>(R.layout.row_property_details, PropertyDetailsHolder.class, propertyList) {
            @Override
            public void setViewHolderData(PropertyDetailsHolder holder, final PropertyListResponseData data, int position) {

                holder.txtName.setText(data.getProperty_name());
                // The price caption is either the hourly or the nightly string, depending on the
                // property's hourly flag.
                holder.txt_type.setText(data.isHourlyBased() ? R.string.avg_hour : R.string.avg_night);
                holder.txtAddress.setText(data.getProperty_address());
                holder.txtNewPrice.setText(String.format("$%s", data.getProperty_price()));
                // Strike-through is OR-ed onto the existing paint flags, so the other flags stay
                // set.
                holder.txtOldPrice.setPaintFlags(holder.txtOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                AppHelper.getInstance().loadImageUrl(getApplicationContext(), data.getProperty_image(), R.drawable.ic_placeholder_image, holder.imgProperty);
                // The rating text is parsed to a float for the bar and shown after a leading
                // space; for example, "4.5" gives 4.5 stars and the text " 4.5".
                holder.ratingbarReviews.setRating(Float.parseFloat(data.getProperty_avg_rating()));
                holder.txtRate.setText(String.format(" %s", data.getProperty_avg_rating()));

                holder.btnCallOwner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openDialCall(data.getProperty_owner_number());
                    }
                });
                holder.btnBookNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Builds a booking record for the details screen from the property id and
                        // the base filters. A filter named exactly "date" supplies the from/to
                        // dates, and a "time" filter, matched in any case, supplies the start/end
                        // times. Each value is cast to String[], and only its first two entries
                        // are used, and only when at least two exist.
                        AllBookingHistoryResponseData historyResponseData = new AllBookingHistoryResponseData();
                        historyResponseData.setProperty_id(data.getProperty_id());
                        for (int i = 0; i < filterList.size(); i++) {
                            PropertyListRequest.FilterData filterData = filterList.get(i);
                            if (filterData.getFilterName().equals("date")) {
                                String[] value = (String[]) filterData.getValue();
                                if (value != null && value.length >= 2) {
                                    historyResponseData.setBooking_date_from(value[0]);
                                    historyResponseData.setBooking_date_to(value[1]);
                                }
                            }
                            if (filterData.getFilterName().equalsIgnoreCase("time")) {
                                String[] value = (String[]) filterData.getValue();
                                if (value != null && value.length >= 2) {
                                    historyResponseData.setStart_time(value[0]);
                                    historyResponseData.setEnd_time(value[1]);
                                }
                            }
                        }
                        // The request code lets onActivityResult recognise the result coming back
                        // from the details screen.
                        openPropertyDetailsActivity(Screen.AVAILABLE_PROPERTY, historyResponseData, AppConstant.PROPERTY_DETAIL_CODE);

                    }
                });
            }

            @Override
            public void loadMore() {

            }
        };
        // Vertical list whose dividers follow the layout manager's orientation.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerview.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecor = new DividerItemDecoration(recyclerview.getContext(),
                linearLayoutManager.getOrientation());
        recyclerview.addItemDecoration(itemDecor);
        recyclerview.setAdapter(adapter);
    }

    /**
     * Clears the list and refreshes the adapter before the request, so old results vanish even if
     * the call fails. Status 1 shows the new results. Any other status on a 200 response shows the
     * error text instead of the list. A non-200 code or a network error shows a snackbar and
     * leaves the list empty.
     */
    public void callPropertyListApi(BaseRequestModel<PropertyListRequest> baseRequestModel) {
        propertyList.clear();
        adapter.notifyDataSetChanged();
        NetworkCall.getInstance(this).postPropertyListApi(baseRequestModel, new IResponseCallback<BaseModel<BaseDataModel<List<PropertyListResponseData>>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<List<PropertyListResponseData>>> response) {
                hideProgressDialog();
                if (response.getCode() == 200) {
                    if (response.getResultData().getStatus() == 1) {
                        txtError.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        propertyList.addAll(response.getResultData().getApiData());
                        adapter.notifyDataSetChanged();
                    } else {
                        txtError.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);

                    }
                } else {
                    showSnackBar(recyclerview, response.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String errorMessage, int iStatusCode) {
                hideProgressDialog();
                DebugLog.d(errorMessage);
                showSnackBar(recyclerview, errorMessage);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the details screen is handled. It clears home data and passes
        // RESULT_OK on to this screen's caller.
        if (requestCode == AppConstant.PROPERTY_DETAIL_CODE) {
            if (resultCode == RESULT_OK) {
                HomeFragment.clearData();
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * A checkbox and its row open the same dialog. A positive click replaces that stored selection
     * and reloads with all current filters; a negative click keeps the previous selection.
     */
    @OnClick({R.id.chbPriceRange, R.id.chbFacilities, R.id.chbUserRating, R.id.llRange, R.id.llfacilities, R.id.llRate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chbPriceRange:
            case R.id.llRange:

                // The range dialog opens with the current range selection and an empty category
                // id.
                openARatingFilterDialog(new iMultipleItemClick() {
                    @Override
                    public void positiveClick(List<GetServicesResponseData> selectedLst, float rate) {
                        selectedRangeLst.clear();
                        selectedRangeLst.addAll(selectedLst);
                        if (isNetworkAvailable(recyclerview)) {
                            showProgressDialog();
                            callPropertyListApi(getPropertyListParam());
                        }
                    }

                    @Override
                    public void nagativeClick() {

                    }
                }, AppConstant.Range, selectedRangeLst, "");
                break;

            case R.id.chbFacilities:
            case R.id.llfacilities:
                // Only the facilities dialog is given categoryID, along with the current
                // facilities selection.
                openARatingFilterDialog(new iMultipleItemClick() {
                    @Override
                    public void positiveClick(List<GetServicesResponseData> selectedLst, float rate) {
                        selectedFacilitiesLst.clear();
                        selectedFacilitiesLst.addAll(selectedLst);
                        if (isNetworkAvailable(recyclerview)) {
                            showProgressDialog();
                            callPropertyListApi(getPropertyListParam());
                        }
                    }

                    @Override
                    public void nagativeClick() {

                    }
                }, AppConstant.Facilites, selectedFacilitiesLst, categoryID);

                break;

            case R.id.chbUserRating:
            case R.id.llRate:
                // The rating dialog gets no list, and only its rate argument is kept. A rate of 0
                // drops the rating filter from the next request.
                openARatingFilterDialog(new iMultipleItemClick() {
                    @Override
                    public void positiveClick(List<GetServicesResponseData> selectedLst, float rate) {
                        selectedRate = 0.0f;
                        selectedRate = rate;
                        if (isNetworkAvailable(recyclerview)) {
                            showProgressDialog();
                            callPropertyListApi(getPropertyListParam());
                        }
                    }

                    @Override
                    public void nagativeClick() {

                    }
                }, AppConstant.Rate, null, "");
                break;
        }
    }
}
