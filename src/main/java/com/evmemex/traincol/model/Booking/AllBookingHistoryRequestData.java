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

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setRequestStatus(Integer requestStatus) {
        this.requestStatus = requestStatus;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setBooking_date(String booking_date) {
        this.booking_date = booking_date;
    }
}
