/*
 * Presents one of three full-screen choosers, picked by the filter type: ten star ratings, twenty
 * fixed price steps, or facilities fetched from the server for a category. newInstance sets the
 * callback, type, earlier selections and category. onCreateView binds the views and calls initUI,
 * which always builds the checkbox adapter over servicesList and then either fills that list or
 * swaps in the rating adapter. A rating tap reports its value at once. The other two modes keep
 * check state in servicesList and report the checked items when the right-hand action is tapped,
 * while the back icon reports a cancel.
 */
package com.evmemex.traincol.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.adapter.MultipleItemHolder;
import com.evmemex.traincol.adapter.RatingHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.constant.AppConstant;
import com.evmemex.traincol.listener.iMultipleItemClick;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.GetServices.GetServicesRequestData;
import com.evmemex.traincol.model.GetServices.GetServicesResponseData;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class RatingFilterDialog extends BaseDialog {

    @BindView(R.id.imgTopbarBack)
    AppCompatImageView imgTopbarBack;
    @BindView(R.id.txtTopbarTitle)
    AppCompatTextView txtTopbarTitle;
    @BindView(R.id.txtRightTopbar)
    AppCompatTextView txtRightTopbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.txtError)
    AppCompatTextView txtError;

    /**
     * Parsed as an integer when the facilities request is built.
     */
    String categoryID;
    /**
     * Chooses the mode in initUI, and also decides whether the checkbox rows print their names
     * with a dollar sign.
     */
    String filterType;
    /**
     * Earlier choices: rows whose service id equals one of these start checked.
     */
    ArrayList<GetServicesResponseData> selectedItemList;
    iMultipleItemClick callBack;
    GenericAdapter<String, RatingHolder> adapterRating;
    /**
     * Rating shown on the first rating row; each row below shows 0.5 less.
     */
    float topRating = 5;
    /**
     * Built in every mode by initUI; the range and facility modes refresh it after filling
     * servicesList.
     */
    private GenericAdapter<GetServicesResponseData, MultipleItemHolder> adapter;
    /**
     * Holds the rows and their check state. The confirm action reads the checked items from here,
     * not from the views.
     */
    private List<GetServicesResponseData> servicesList = new ArrayList<>();
    /**
     * Next price for the range list; it starts at 100 and grows by 10 for each generated row.
     */
    private int rangeValue = 100;

    public void setCallBack(iMultipleItemClick callBack) {
        this.callBack = callBack;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public void setSelectedItemList(ArrayList<GetServicesResponseData> selectedItemList) {
        this.selectedItemList = selectedItemList;
    }

    public void setCategoryID(String categoryID) {
        this.categoryID = categoryID;
    }

    public RatingFilterDialog() {

    }

    public static RatingFilterDialog newInstance(iMultipleItemClick callBack, String headingString, ArrayList<GetServicesResponseData> servicesAdultsList, String categoryID) {
        RatingFilterDialog fragment = new RatingFilterDialog();
        fragment.setCallBack(callBack);
        fragment.setFilterType(headingString);
        fragment.setSelectedItemList(servicesAdultsList);
        fragment.setCategoryID(categoryID);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_rating_filter, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, view);
        initUI();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, so it has to be called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window needs this flag to paint its own status bar background, which is then set to
        // colorRedText.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getDialog().getWindow().setStatusBarColor(getResources().getColor(R.color.colorRedText));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    }

    public void initUI() {
        // The checkbox adapter is installed first in every mode, and the rating mode then replaces
        // it on the RecyclerView.
        setAdapterRange();
        if (filterType.equalsIgnoreCase(AppConstant.Rate)) {
            // Rating choices report on tap, so the confirm action is hidden.
            txtRightTopbar.setVisibility(View.GONE);
            txtTopbarTitle.setText(getResources().getString(R.string.select_rating));
            setAdapterRating();

        } else if (filterType.equalsIgnoreCase(AppConstant.Range)) {
            txtTopbarTitle.setText(getResources().getString(R.string.filter));

            // Generates ids 0 to 19 named 100, 110 … 290; for example, id 3 gets 130 and is shown
            // as $130.
            for (int i = 0; i < 20; i++) {
                GetServicesResponseData data = new GetServicesResponseData();
                data.setServiceId(i);
                data.setSetChecked(false);
                data.setServiceName(String.valueOf(rangeValue));
                rangeValue = rangeValue + 10;
                servicesList.add(data);
            }
            // Compares each generated row with each earlier selection and checks the rows whose
            // ids match.
            if (selectedItemList.size() != 0) {
                for (int i = 0; i < servicesList.size(); i++) {
                    for (int j = 0; j < selectedItemList.size(); j++) {
                        if (servicesList.get(i).getServiceId().equals(selectedItemList.get(j).getServiceId())) {
                            servicesList.get(i).setSetChecked(true);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();

        } else if (filterType.equalsIgnoreCase(AppConstant.Facilites)) {
            txtTopbarTitle.setText(getResources().getString(R.string.filter));
            // The request starts only when a network is available. The progress dialog shown here
            // is hidden in both callbacks.
            if (isNetworkAvailable(recyclerview)) {
                appNavigationActivity.showProgressDialog();
                callServicesListApi();
            }
        }
    }

    private void setAdapterRange() {
        adapter = new GenericAdapter<GetServicesResponseData, MultipleItemHolder>(R.layout.row_item, MultipleItemHolder.class, servicesList) {
            @Override
            public void setViewHolderData(MultipleItemHolder holder, GetServicesResponseData item, int position) {
                // The checkbox mirrors the item's stored state, so rows that are recycled while
                // scrolling show the right tick.
                holder.chbItem.setChecked(item.getSetChecked());
                if (filterType.equalsIgnoreCase(AppConstant.Range)) {
                    // Range names hold bare numbers, so the dollar sign is added only for display.
                    holder.txtItem.setText("$" + item.getServiceName());
                } else {
                    holder.txtItem.setText(item.getServiceName());
                }

                // Tapping the row flips the checkbox and writes the new state back at the position
                // captured when the row was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.chbItem.setChecked(!holder.chbItem.isChecked());
                        servicesList.get(position).setSetChecked(holder.chbItem.isChecked());
                    }
                });
                // A direct checkbox tap toggles the box itself, so only the stored state needs
                // updating.
                holder.chbItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        servicesList.get(position).setSetChecked(holder.chbItem.isChecked());
                    }
                });
            }

            @Override
            public void loadMore() {
            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(appNavigationActivity, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapter);
    }

    private void setAdapterRating() {
        // Ten placeholder strings give ten rows; only the row's position matters for the rating it
        // shows.
        adapterRating = new GenericAdapter<String, RatingHolder>(R.layout.row_rate, RatingHolder.class, getDummyList(10)) {
            @Override
            public void setViewHolderData(RatingHolder holder, String item, int position) {
                // The rating follows the row's position, so the ten rows show 5.0, 4.5 and so on
                // down to 0.5 however often they are bound.
                holder.ratingbar.setRating(topRating - 0.5f * position);
                holder.chbItem.setVisibility(View.GONE);
                holder.ratingbar.setIsIndicator(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.chbItem.setChecked(!holder.chbItem.isChecked());
                        // The list argument is null and the rating is the row's value; for
                        // example, the third row (position 2) sends 4.0.
                        callBack.positiveClick(null, holder.ratingbar.getRating());
                        dismiss();
                    }
                });
            }

            @Override
            public void loadMore() {

            }
        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(appNavigationActivity, LinearLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(adapterRating);
    }


    public void callServicesListApi() {
        // Results are appended to servicesList, which the checkbox adapter already displays, and
        // the adapter is then refreshed.
        NetworkCall.getInstance(getActivity()).postServicesListApi(getServicesListParam(), new IResponseCallback<BaseModel<BaseDataModel<List<GetServicesResponseData>>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<List<GetServicesResponseData>>> servicesListModel) {
                appNavigationActivity.hideProgressDialog();
                // Rows are added only when the HTTP code is 200 and the payload status is 1.
                if (servicesListModel.getCode() == 200) {
                    if (servicesListModel.getResultData().getStatus() == 1) {
                        txtError.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        for (int i = 0; i < servicesListModel.getResultData().getApiData().size(); i++) {
                            // Only the id and name are copied into fresh items. Each starts
                            // unchecked before the earlier selections are applied below.
                            GetServicesResponseData data = new GetServicesResponseData();
                            data.setServiceId(servicesListModel.getResultData().getApiData().get(i).getServiceId());
                            data.setServiceName(servicesListModel.getResultData().getApiData().get(i).getServiceName());
                            data.setSetChecked(false);
                            servicesList.add(data);
                        }
                        if (selectedItemList.size() != 0) {
                            for (int i = 0; i < servicesList.size(); i++) {
                                for (int j = 0; j < selectedItemList.size(); j++) {
                                    if (servicesList.get(i).getServiceId().equals(selectedItemList.get(j).getServiceId())) {
                                        servicesList.get(i).setSetChecked(true);
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A status other than 1 shows the server's message and replaces the list
                        // with the error text.
                        showSnackBar(recyclerview, servicesListModel.getResultData().getMessage());
                        recyclerview.setVisibility(View.GONE);
                        txtError.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A code other than 200 shows the message but leaves the list and error views
                    // as they were.
                    showSnackBar(recyclerview, servicesListModel.getResultData().getMessage());
                }
            }

            @Override
            public void onError(String errorMsg, int statusCode) {
                // On a transport error the progress dialog is hidden, the message is logged and it
                // is shown to the user.
                appNavigationActivity.hideProgressDialog();
                DebugLog.d(errorMsg);
                showSnackBar(recyclerview, errorMsg);
            }
        });
    }

    // request param
    private BaseRequestModel<GetServicesRequestData> getServicesListParam() {
        GetServicesRequestData getServicesRequestData = new GetServicesRequestData();
        // categoryID must hold a decimal integer; otherwise Integer.valueOf throws
        // NumberFormatException and no request is sent.
        getServicesRequestData.setCategoryId(Integer.valueOf(categoryID));

        BaseRequestModel<GetServicesRequestData> request = new BaseRequestModel<>();
        request.setData(getServicesRequestData);
        return request;
    }

    @OnClick({R.id.imgTopbarBack, R.id.txtRightTopbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgTopbarBack:
                // Back reports a cancel before the dialog closes.
                callBack.nagativeClick();
                dismiss();
                break;
            case R.id.txtRightTopbar:
                // Collects the checked items in list order and passes 0 in the rating slot, since
                // no rating is chosen in these modes.
                List<GetServicesResponseData> checkedServices = new ArrayList<>();
                for (int i = 0; i < servicesList.size(); i++) {
                    if (servicesList.get(i).getSetChecked()) {
                        checkedServices.add(servicesList.get(i));
                    }
                }
                callBack.positiveClick(checkedServices, 0);
                dismiss();
                break;
        }
    }
}
