/*
 * Names one booking by its id, which is sent as a string. The request also carries the caller's
 * user id and session token.
 */
package com.evmemex.traincol.model.Booking;

import com.google.gson.annotations.SerializedName;

public class CancelBookingRequestData {

    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_token")
    private String userToken;
    /**
     * Sent as a string, like the booking_id of BookingApproveDenyRequestData.
     */
    @SerializedName("booking_id")
    private String bookingId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }
}
