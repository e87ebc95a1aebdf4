package com.evmemex.traincol.model.Booking;

import com.google.gson.annotations.SerializedName;

/**
 * One page of bookings. request_status picks the list: 1 the pending requests, 2 the approved
 * ones, 3 the user's own bookings made on booking_date (yyyy-MM-dd). page is 1-based and limit is
 * the page size.
 */
public class AllBookingHistoryRequestData {

    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_token")
    private String userToken;
    @SerializedName("request_status")
    private Integer requestStatus;
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("page")
    private Integer page;
    /**
     * Sent only by the booking history, under its field name.
     */
    private String booking_date;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public Integer getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(Integer requestStatus) {
        this.requestStatus = requestStatus;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public String getBooking_date() {
        return booking_date;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }
}
