/*
 * A search screen. On creation it loads the category list from the server into a horizontal list
 * and a pick sheet. The user then chooses a category, a date and, for hourly categories only, a
 * start and end hour, through pickers whose bounds depend on the earlier choices. Choosing a
 * category or a date clears any chosen hours. The search button checks the choices in a fixed
 * order and passes filters built from them, with the category id, to the host's available-property
 * screen. The shown date and category text sit in static fields shared by all instances, so the
 * static clearData can blank them from outside.
 */
package com.evmemex.traincol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.adapter.PropertyTypeHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.constant.AppConstant;
import com.evmemex.traincol.enumeration.Screen;
import com.evmemex.traincol.genericbottomsheet.GenericBottomModel;
import com.evmemex.traincol.genericbottomsheet.GenericBottomSheetDialog;
import com.evmemex.traincol.model.Base.BaseDataAllCategoryModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Booking.AllBookingHistoryResponseData;
import com.evmemex.traincol.model.Category.AllCategoryResponseData;
import com.evmemex.traincol.model.Property.PropertyListRequest;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.DateTimeUtil;
import com.evmemex.traincol.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private ArrayList<AllCategoryResponseData> allCategoryList = new ArrayList<>();
    @BindView(R.id.btnSearch)
    AppCompatButton btnSearch;
    @BindView(R.id.txtPeoplePoint)
    EditText txtPeoplePoint;
    private GenericAdapter<AllCategoryResponseData, PropertyTypeHolder> adapter;

    @BindView(R.id.txtName)
    TextView txtName;

    @BindView(R.id.layout_time)
    LinearLayout layout_time;

    @BindView(R.id.txt_start_time)
    TextView txt_start_time;

    @BindView(R.id.txt_end_time)
    TextView txt_end_time;
    /**
     * Static and reassigned in each onCreateView, so they point at the views of the most recently
     * created instance.
     */
    static TextView txtDate, txt_search;
    /**
     * Stays "0" until a category is picked in the bottom sheet; tapping a row in the horizontal
     * list does not change it.
     */
    private String categoryID = "0";

    /**
     * Values are epoch milliseconds. 0 means not chosen yet, and the checks test the hours for it;
     * the date checks test the shown date, which clearData blanks after a booking.
     */
    private long date = 0, start_time = 0, end_time = 0;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before setAdapter, which uses the bound recyclerview.
        ButterKnife.bind(this, root);
        txtDate = root.findViewById(R.id.txtDate);
        txt_search = root.findViewById(R.id.txtSearchProperty);
        setAdapter();
        initUI();

        // Assumes the host is an AppNavigationActivity and not an AuthActivity, since onAttach
        // sets only one of them. The progress dialog shown here is hidden again in both the
        // success and the error callback.
        if (appNavigationActivity.isNetworkAvailable(btnSearch)) {
            appNavigationActivity.showProgressDialog();
            callAllCategoryListApi();
        }


        return root;
    }

    private void initUI() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    private void setAdapter() {
        // The adapter keeps allCategoryList itself, which is why the API callback refills that
        // same list and then calls notifyDataSetChanged.
        adapter = new GenericAdapter<AllCategoryResponseData, PropertyTypeHolder>(R.layout.row_property_type, PropertyTypeHolder.class, allCategoryList) {
            @Override
            public void setViewHolderData(PropertyTypeHolder holder, AllCategoryResponseData data, int position) {
                holder.txtPropertyType.setText(data.getCategoryName());
                AppHelper.getInstance().loadImageUrl(getContext(), data.getCategoryImage(), R.drawable.ic_placeholder_image, holder.imgProperty);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the property id is set, to the category id turned into text. It is
                        // sent with the request code that identifies the details screen's result.
                        AllBookingHistoryResponseData model = new AllBookingHistoryResponseData();
                        model.setProperty_id(data.getCategoryId() + "");
                        toolbarActivity.openPropertyDetailsActivity(Screen.HOME_FRAGMENT, model, AppConstant.PROPERTY_DETAIL_CODE);

                    }
                });
            }

            @Override
            public void loadMore() {
            }
        };


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }


    private void openBottomSheetDialog(String title, ArrayList<AllCategoryResponseData> list) {
        // Each category becomes a sheet row carrying its id as text and its name, with the
        // category object as the payload that is read back on click.
        List<GenericBottomModel> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            GenericBottomModel bottomModel = new GenericBottomModel();
            AllCategoryResponseData model = list.get(i);
            bottomModel.setId(model.getCategoryId() + "");
            bottomModel.setItemText(model.getCategoryName());
            bottomModel.setT(model);
            data.add(bottomModel);
        }

        appNavigationActivity.openBottomSheet(title, data, new GenericBottomSheetDialog.RecyclerItemClick() {
            @Override
            public void onItemClick(GenericBottomModel genericBottomModel) {
                AllCategoryResponseData model = (AllCategoryResponseData) genericBottomModel.getT();
                if (model == null) {
                    return;
                }
                categoryID = String.valueOf(model.getCategoryId());
                txt_search.setText(model.getCategoryName());
                // The hours were bounded for the previous choice, so they are cleared while the
                // date stays. The hour row shows only when is_hourly_based is 1, and isValidate
                // checks hours only while that row is shown.
                start_time = 0;
                end_time = 0;
                txt_start_time.setText("");
                txt_end_time.setText("");
                layout_time.setVisibility((model.getIs_hourly_based() == 1) ? View.VISIBLE : View.GONE);
            }
        });
    }


    public void callAllCategoryListApi() {
        NetworkCall.getInstance(getActivity()).postAllCategoryListApi(getAllCategoryListParam(),
                new IResponseCallback<BaseModel<BaseDataAllCategoryModel<List<AllCategoryResponseData>>>>() {
                    @Override
                    public void onSuccess(BaseModel<BaseDataAllCategoryModel<List<AllCategoryResponseData>>> data) {
                        appNavigationActivity.hideProgressDialog();
                        // Only code 200 together with status 1 counts as success; every other
                        // result shows the server's message.
                        if (data.getCode() == 200) {
                            if (data.getResultData().getStatus() == 1) {
                                // New results replace the contents of the list the adapter already
                                // holds, not the list itself.
                                allCategoryList.clear();
                                allCategoryList.addAll(data.getResultData().getApiData());
                                adapter.notifyDataSetChanged();
                                // Also stores the admin_fcm value from other_data through
                                // SharedPrefsUtil.
                                SharedPrefsUtil.setAdminFCMToken(data.getResultData().getOther_data().getAdmin_fcm());
                            } else {
                                showSnackBar(data.getResultData().getMessage());
                            }
                        } else {
                            showSnackBar(data.getResultData().getMessage());
                        }
                    }

                    @Override
                    public void onError(String error, int errorCode) {
                        appNavigationActivity.hideProgressDialog();
                        DebugLog.d(error);
                        showSnackBar(error);

                    }
                });
    }

    private BaseRequestModel<PropertyListRequest> getAllCategoryListParam() {
        // Sent with no fields set.
        BaseRequestModel<PropertyListRequest> requestModel = new BaseRequestModel<>();

        return requestModel;
    }

    @Override
    public void onResume() {
        super.onResume();
        txtName.setText(String.format("%s %s", getString(R.string.hi), SharedPrefsUtil.getUser().getUserFullName()));

        // The toolbar belongs to the host activity, so its icon, title and notification click are
        // set again each time this fragment resumes.
        toolbarActivity.setHomeIcon(R.drawable.ic_menu);
        toolbarActivity.setToolbarTitle(getResources().getString(R.string.home));
        toolbarActivity.imgToolbarNotification.setOnClickListener(v -> {
            appNavigationActivity.openNotificationActivity();
        });


    }


    @OnClick({R.id.txtSearchProperty, R.id.txtDate, R.id.txtPeoplePoint, R.id.btnSearch,
            R.id.txt_start_time, R.id.txt_end_time})
    public void onViewClicked(View view) {
        // txtPeoplePoint is bound to this handler but has no case here, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.btnSearch:
                if (isValidate()) {
                    appNavigationActivity.openAvailablePropertyActivity(getFilterDataParam(), categoryID);
                }

                break;
            case R.id.txtDate:
                long min_date = System.currentTimeMillis();
                // The 19 here matches the start picker's upper bound of timeAt(date, 19). Once now
                // is past that point of today, the earliest date that can be picked moves on
                // through dateAt(now, 1).
                if (min_date > DateTimeUtil.timeAt(min_date, 19)) {
                    min_date = DateTimeUtil.dateAt(min_date, 1);
                }
                DateTimeUtil.getInstance().setMin(min_date).datePicker(baseActivity).setOnDateTimeSelectionListener((time) -> {
                    date = time;
                    txtDate.setText(DateTimeUtil.getFullDateFormat(time));
                    // The hours' bounds come from the date, so hours chosen for another date go.
                    start_time = 0;
                    end_time = 0;
                    txt_start_time.setText("");
                    txt_end_time.setText("");
                });
                break;
            case R.id.txtSearchProperty:
                openBottomSheetDialog(getResources().getString(R.string.search_by_property), allCategoryList);
                break;
            case R.id.txt_start_time:
                // The start hour's bounds need a date. The shown text is tested rather than the
                // field, because clearData blanks the text without resetting the date field.
                if (TextUtils.isEmpty(txtDate.getText().toString())) {
                    showSnackBar("Please select start date");
                    return;
                }
                // For today the lower bound is the picked date value itself; for other days it is
                // timeAt(date, 8). The upper bound is timeAt(date, 19), and minutes cannot be
                // chosen.
                long minTime = (DateTimeUtil.isToday(date) ? date : DateTimeUtil.timeAt(date, 8));
                DateTimeUtil.getInstance().setEnableMinuteSelection(false).setMin(minTime).setMax(DateTimeUtil.timeAt(date, 19)).timePicker(baseActivity).setOnDateTimeSelectionListener((time) -> {
                    start_time = time;
                    txt_start_time.setText(DateTimeUtil.getFormattedTimeInHours(time));
                });
                break;
            case R.id.txt_end_time:
                if (start_time == 0) {
                    showSnackBar("Please select start time");
                    return;
                }
                // The end must come after the start: the minimum is add(start_time, 1) and the
                // maximum is timeAt(start_time, 20). The 20 is one above the start's bound of 19,
                // so a start at the latest allowed hour still leaves an end to pick.
                minTime = DateTimeUtil.add(start_time, 1);
                DateTimeUtil.getInstance().setEnableMinuteSelection(false).setMin(minTime).setMax(DateTimeUtil.timeAt(start_time, 20)).timePicker(baseActivity).setOnDateTimeSelectionListener((time) -> {
                    end_time = time;
                    txt_end_time.setText(DateTimeUtil.getFormattedTimeInHours(time));
                });
                break;

        }
    }

    private boolean isValidate() {
        // Checks run in this order and stop at the first failure, showing its message. For
        // example, with neither a category nor a date chosen, only the category message appears.
        if (TextUtils.isEmpty(txt_search.getText().toString())) {
            showSnackBar(getString(R.string.please_select_property));
            return false;
        }
        if (TextUtils.isEmpty(txtDate.getText().toString())) {
            showSnackBar(getString(R.string.please_select_date));
            return false;
        }
        if (layout_time.getVisibility() == View.VISIBLE) {
            if (start_time == 0) {
                showSnackBar(getString(R.string.please_select_start_time));
                return false;
            }
            if (end_time == 0) {
                showSnackBar(getString(R.string.please_select_end_time));
                return false;
            }
        }
        return true;
    }

    private List<PropertyListRequest.FilterData> getFilterDataParam() {
        List<PropertyListRequest.FilterData> dataList = new ArrayList<>();
        PropertyListRequest.FilterData filterData = new PropertyListRequest.FilterData();
        filterData.setFilterName("title");
        // The title filter carries the category's shown name; its id reaches the next screen
        // separately, as the second argument.
        filterData.setValue(txt_search.getText().toString());
        dataList.add(filterData);
        // At search time start_time is 0 only when the hour row is hidden, since picking a
        // category or a date clears it and isValidate demands it while the row shows.
        if (start_time == 0) {
            filterData = new PropertyListRequest.FilterData();
            filterData.setFilterName("time");
            // With no hours chosen the whole day is searched: time is a pair of midnights, and
            // date runs from the chosen day to the next one.
            filterData.setValue(new String[]{"00:00:00", "00:00:00"});
            dataList.add(filterData);

            filterData = new PropertyListRequest.FilterData();
            filterData.setFilterName("date");
            // 1000 * 60 * 60 * 24 = 86,400,000 ms, one day. This fits in an int before it is added
            // to the long date.
            filterData.setValue(new String[]{DateTimeUtil.getYYYYMMDD(date), DateTimeUtil.getYYYYMMDD(date + (1000 * 60 * 60 * 24))});
            dataList.add(filterData);
        } else {
            filterData = new PropertyListRequest.FilterData();
            filterData.setFilterName("time");
            // With hours chosen, the search covers the picked hours on the chosen date alone, so
            // both date values are the same day.
            filterData.setValue(new String[]{DateTimeUtil.getFormattedTimeInHours(start_time), DateTimeUtil.getFormattedTimeInHours(end_time)});
            dataList.add(filterData);

            filterData = new PropertyListRequest.FilterData();
            filterData.setFilterName("date");
            filterData.setValue(new String[]{DateTimeUtil.getYYYYMMDD(date), DateTimeUtil.getYYYYMMDD(date)});
            dataList.add(filterData);
        }
        return dataList;
    }

    /**
     * Blanks only the two shown texts; the date, hour and categoryID fields keep their values.
     * Because isValidate tests the texts, search stays blocked until both are chosen again. An
     * instance must have run onCreateView first, or these static fields are still null.
     */
    public static void clearData() {
        txtDate.setText("");
        txt_search.setText("");
    }
}
