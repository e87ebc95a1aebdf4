/*
 * Shows a report screen for the signed-in user. On create it binds views, sets up a list of daily
 * booking rows and, if the network check passes, posts the stored user id and token to the report
 * endpoint. The response fills three shared lists (daily, weekly, monthly). The daily list backs
 * the RecyclerView adapter, while weekly and monthly values become bar entries drawn on one bar
 * chart. Which radio buttons appear and which view starts visible depends on which lists came back
 * empty, and later radio clicks switch between the list and the chart.
 */
package com.evmemex.traincol.activity.admin;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.Nullable;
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
import com.evmemex.traincol.adapter.RequestHolder;
import com.evmemex.traincol.adapter.generic_adapter.GenericAdapter;
import com.evmemex.traincol.model.Base.BaseDataModel;
import com.evmemex.traincol.model.Base.BaseModel;
import com.evmemex.traincol.model.Base.BaseRequestModel;
import com.evmemex.traincol.model.Profile.GetProfileRequestData;
import com.evmemex.traincol.model.Report.Daily;
import com.evmemex.traincol.model.Report.Monthly;
import com.evmemex.traincol.model.Report.ReportResponseData;
import com.evmemex.traincol.model.Report.Weekly;
import com.evmemex.traincol.network.IResponseCallback;
import com.evmemex.traincol.network.NetworkCall;
import com.evmemex.traincol.utility.DebugLog;
import com.evmemex.traincol.utils.AppHelper;
import com.evmemex.traincol.utils.SharedPrefsUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReportActivity extends ToolBarActivity {

    @BindView(R.id.txtTitleToolbar)
    AppCompatTextView txtTitleToolbar;
    @BindView(R.id.imgToolbarNotification)
    AppCompatImageView imgToolbarNotification;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.barchart)
    BarChart barChart;
    @BindView(R.id.rvDaily)
    RecyclerView rvDaily;
    @BindView(R.id.rbDaily)
    RadioButton rbDaily;
    @BindView(R.id.rbWeekly)
    RadioButton rbWeekly;
    @BindView(R.id.rbMonthly)
    RadioButton rbMonthly;
    @BindView(R.id.txtError)
    AppCompatTextView txtError;

    /**
     * Built in setAdapter around dailyReportList; the response handler appends to that same list
     * and then calls notifyDataSetChanged so the rows appear.
     */
    GenericAdapter<Daily, RequestHolder> adapter;
    /**
     * Each list starts empty and is only appended to by a successful report response; the radio
     * handler reads them again on every click.
     */
    private List<Daily> dailyReportList = new ArrayList<>();
    private List<Weekly> weeklyDataList = new ArrayList<>();
    private List<Monthly> monthlyDataList = new ArrayList<>();

    /**
     * Reassigned on every setReport call, so it always holds the data set currently on the chart.
     */
    BarDataSet bardataset;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);

        super.onCreate(savedInstanceState);

        initUI();

    }

    /**
     * Styles the axes and loads one data set. The type argument prefixes the legend label,
     * xAxisList supplies the category names and yAxisList holds BarEntry objects whose x index
     * points into xAxisList. The left axis is fixed to a 0 to 100 range, so values are read as
     * percentages on that scale.
     */
    private void setReport(String type, List<String> xAxisList, ArrayList yAxisList) {

        YAxis yAxisLeft = barChart.getAxisLeft();
        yAxisLeft.setDrawAxisLine(true);
        yAxisLeft.setDrawGridLines(false);
        yAxisLeft.setDrawZeroLine(true);
        barChart.getAxisLeft().setEnabled(true);
        yAxisLeft.setTextSize(12);
        yAxisLeft.setAxisMinValue(0);
        yAxisLeft.setAxisMaxValue(100);
        yAxisLeft.setTextColor(Color.BLACK);
        // Forcing 11 labels across 0 to 100 puts a label every 10 units: 0, 10, 20 and so on up to
        // 100.
        yAxisLeft.setLabelCount(11, true);

        YAxis yAxisRight = barChart.getAxisRight();
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setGranularity(1f);
        // Only the left axis is drawn; the right one is hidden.
        barChart.getAxisRight().setEnabled(false);

        XAxis xAxis = barChart.getXAxis();
        xAxis.setTextSize(12);
        // A skip of 0 draws every category name, and the -45 degree rotation below gives long
        // names room under the bars.
        xAxis.setLabelsToSkip(0);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(-45);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // The legend reads as the type string followed by the report string, for example the
        // weekly string and then the report string.
        bardataset = new BarDataSet(yAxisList, type + " " + getResources().getString(R.string.report));

        // Bars grow upward over 2000 ms; because each tab switch calls setReport again, the
        // animation replays every time.
        barChart.animateY(2000);
        BarData data = new BarData(xAxisList, bardataset);
        bardataset.setColors(Collections.singletonList(getResources().getColor(R.color.colorRedText)));

        barChart.setData(data);
        // Touch is off, so the chart cannot be dragged or zoomed; double-tap zoom is switched off
        // as well.
        barChart.setTouchEnabled(false);
        barChart.setDoubleTapToZoomEnabled(false);
        // An empty description removes the chart's default corner text.
        barChart.setDescription("");
    }

    /**
     * Sets up the toolbar and an empty daily list before any data exists. The request starts only
     * when the network check passes; otherwise the screen keeps its empty state. The progress
     * dialog shown here is hidden in both callbacks of callReportApi.
     */
    private void initUI() {
        setHomeIcon(R.drawable.ic_back_white);
        setToolbarTitle(getResources().getString(R.string.report));
        imgToolbarNotification.setVisibility(View.GONE);

        setAdapter();

        if (isNetworkAvailable(txtTitleToolbar)) {
            showProgressDialog();
            callReportApi();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar back arrow arrives as the home item and closes the screen; any other item
        // goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds one BarEntry per month in list order, with x index i matching the i-th label of the
     * month array. Percentages arrive as strings, so "42.5" at index 3 becomes a bar of height
     * 42.5 over the fourth month label. A non-numeric string makes Float.parseFloat throw
     * NumberFormatException.
     */
    public ArrayList getMonthlyYAxisList(List<Monthly> monthlyDataList) {

        //YAxis values

        ArrayList yAxisList = new ArrayList<>();
        for (int i = 0; i < monthlyDataList.size(); i++) {
            yAxisList.add(new BarEntry(Float.parseFloat(monthlyDataList.get(i).getPercentage()), i));
        }
        return yAxisList;
    }

    /**
     * Same as the monthly builder, but indexes line up with the labels of the week array.
     */
    public ArrayList getWeeklyYAxisList(List<Weekly> weeklyDataList) {

        //YAxis values

        ArrayList yAxisList = new ArrayList<>();
        for (int i = 0; i < weeklyDataList.size(); i++) {
            yAxisList.add(new BarEntry(Float.parseFloat(weeklyDataList.get(i).getPercentage()), i));
        }
        return yAxisList;
    }

    /**
     * Creates the daily list adapter over dailyReportList using the request row layout, then
     * attaches it with a vertical layout manager.
     */
    private void setAdapter() {

        adapter = new GenericAdapter<Daily, RequestHolder>(R.layout.row_request, RequestHolder.class, dailyReportList) {
            @Override
            public void setViewHolderData(RequestHolder viewHolder, Daily requestItem, int position) {

                // The request row carries approve and deny buttons; this report hides both.
                viewHolder.btnApprove.setVisibility(View.GONE);
                viewHolder.btnDeny.setVisibility(View.GONE);

                viewHolder.txtBookingDate.setText(requestItem.getPropertyName());
                // Booking dates arrive as MM/dd/yyyy and are shown as dd MMM yyyy, joined into a
                // From ... to ... range.
                viewHolder.txtBookedDate.setText("From " + AppHelper.parseDate(requestItem.getBookingDateFrom(), "MM/dd/yyyy", "dd MMM yyyy") + " to "
                        + AppHelper.parseDate(requestItem.getBookingDateTo(), "MM/dd/yyyy", "dd MMM yyyy"));

                // The currency value is prefixed to the price with no space between them.
                viewHolder.txtNight.setText(requestItem.getBookingPriceCurrency() + requestItem.getBookingPrice());

                // ic_placeholder_image is passed as the placeholder for the property image.
                AppHelper.getInstance().loadImageUrl(getApplicationContext(), requestItem.getPropertyImage(), R.drawable.ic_placeholder_image, viewHolder.imgProperty);
            }

            // Does nothing; all rows come from the single report response.
            @Override
            public void loadMore() {

            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvDaily.setLayoutManager(linearLayoutManager);
        rvDaily.setAdapter(adapter);

    }

    /**
     * Posts the report request and handles the reply in the callbacks. Success needs both a code
     * of 200 and a result status of 1; otherwise the server message is shown in a snackbar. Both
     * callbacks hide the progress dialog first.
     */
    public void callReportApi() {

        NetworkCall.getInstance(this).postReportApi(getReportParam(), new IResponseCallback<BaseModel<BaseDataModel<ReportResponseData>>>() {
            @Override
            public void onSuccess(BaseModel<BaseDataModel<ReportResponseData>> baseModel) {
                hideProgressDialog();
                if (baseModel.getCode() == 200) {

                    if (baseModel.getResultData().getStatus() == 1) {

                        txtError.setVisibility(View.GONE);

                        dailyReportList.addAll(baseModel.getResultData().getApiData().getDaily());
                        adapter.notifyDataSetChanged();

                        weeklyDataList.addAll(baseModel.getResultData().getApiData().getWeekly());
                        monthlyDataList.addAll(baseModel.getResultData().getApiData().getMonthly());

                        // With no daily rows, the daily button and list are hidden and the chart
                        // is shown. It prefers weekly data and falls back to monthly when weekly
                        // is also empty.
                        if (baseModel.getResultData().getApiData().getDaily().size() == 0) {

                            rbDaily.setVisibility(View.GONE);
                            rbWeekly.setVisibility(View.VISIBLE);
                            rbMonthly.setVisibility(View.VISIBLE);

                            rvDaily.setVisibility(View.GONE);
                            barChart.setVisibility(View.VISIBLE);

                            if (baseModel.getResultData().getApiData().getWeekly().size() == 0) {

                                rbWeekly.setVisibility(View.GONE);
                                // setChecked does not fire the click listener, so the matching
                                // chart is drawn directly on the next line.
                                rbMonthly.setChecked(true);
                                setReport(getString(R.string.monthly), Arrays.asList(getResources().getStringArray(R.array.month)), getMonthlyYAxisList(monthlyDataList));

                            } else {

                                rbWeekly.setChecked(true);
                                setReport(getString(R.string.weekly), Arrays.asList(getResources().getStringArray(R.array.week)), getWeeklyYAxisList(weeklyDataList));

                            }


                        } else {

                            // With daily rows present, the weekly button is hidden when weekly is
                            // empty; otherwise the monthly button is hidden when monthly is empty.
                            // When neither is empty, all three buttons show.
                            if (baseModel.getResultData().getApiData().getWeekly().size() == 0) {

                                rbDaily.setVisibility(View.VISIBLE);
                                rbWeekly.setVisibility(View.GONE);
                                rbMonthly.setVisibility(View.VISIBLE);
                                barChart.setVisibility(View.GONE);

                            } else if (baseModel.getResultData().getApiData().getMonthly().size() == 0) {

                                rbDaily.setVisibility(View.VISIBLE);
                                rbWeekly.setVisibility(View.VISIBLE);
                                rbMonthly.setVisibility(View.GONE);

                                rvDaily.setVisibility(View.VISIBLE);
                                barChart.setVisibility(View.GONE);
                                setReport(getString(R.string.monthly), Arrays.asList(getResources().getStringArray(R.array.month)), getMonthlyYAxisList(monthlyDataList));

                            } else {

                                rbDaily.setVisibility(View.VISIBLE);
                                rbWeekly.setVisibility(View.VISIBLE);
                                rbMonthly.setVisibility(View.VISIBLE);

                            }
                        }


                    } else {
                        showSnackBar(txtError, baseModel.getResultData().getMessage());
                    }
                } else {
                    showSnackBar(txtError, baseModel.getResultData().getMessage());
                }

            }

            @Override
            public void onError(String error, int statusCode) {
                hideProgressDialog();
                // The error is logged and then shown to the user in a snackbar.
                DebugLog.d(error);
                showSnackBar(txtError, error);
            }
        });

    }

    /**
     * Reuses the profile request shape: only the saved user id and token are sent, wrapped in the
     * common request envelope.
     */
    private BaseRequestModel<GetProfileRequestData> getReportParam() {

        GetProfileRequestData profileRequestData = new GetProfileRequestData();
        profileRequestData.setUserId(SharedPrefsUtil.getUser().getUserId());
        profileRequestData.setUserToken(SharedPrefsUtil.getUser().getUserToken());

        BaseRequestModel<GetProfileRequestData> baseRequestModel = new BaseRequestModel<>();
        baseRequestModel.setData(profileRequestData);

        return baseRequestModel;

    }

    /**
     * Handles all three radio buttons. The checked guard ignores clicks that leave a button
     * unchecked. The daily case only swaps visibility and refreshes the adapter, while weekly and
     * monthly rebuild the chart from the stored lists through setReport.
     */
    @OnClick({R.id.rbDaily, R.id.rbWeekly, R.id.rbMonthly})
    public void onRadioButtonClicked(RadioButton radioButton) {

        // Is the button now checked?
        boolean checked = radioButton.isChecked();

        // Check which radio button was clicked
        switch (radioButton.getId()) {

            case R.id.rbDaily:
                if (checked) {
                    rvDaily.setVisibility(View.VISIBLE);
                    barChart.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }

                break;
            case R.id.rbWeekly:
                if (checked) {
                    rvDaily.setVisibility(View.GONE);
                    barChart.setVisibility(View.VISIBLE);
                    setReport(getString(R.string.weekly), Arrays.asList(getResources().getStringArray(R.array.week)), getWeeklyYAxisList(weeklyDataList));
                }
                break;
            case R.id.rbMonthly:
                if (checked) {
                    rvDaily.setVisibility(View.GONE);
                    barChart.setVisibility(View.VISIBLE);
                    setReport(getString(R.string.monthly), Arrays.asList(getResources().getStringArray(R.array.month)), getMonthlyYAxisList(monthlyDataList));
                }
                break;
        }
    }

}
