package com.evmemex.traincol.model.Report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The administrator's report: the day's bookings as rows, and the share of bookings per day of the
 * week and per month of the year as percentages.
 */
public class ReportResponseData {

    @SerializedName("daily")
    @Expose
    private List<Daily> daily = null;
    @SerializedName("weekly")
    @Expose
    private List<Weekly> weekly = null;
    @SerializedName("monthly")
    @Expose
    private List<Monthly> monthly = null;

    public List<Daily> getDaily() {
        return daily;
    }

    public List<Weekly> getWeekly() {
        return weekly;
    }

    public List<Monthly> getMonthly() {
        return monthly;
    }
}
