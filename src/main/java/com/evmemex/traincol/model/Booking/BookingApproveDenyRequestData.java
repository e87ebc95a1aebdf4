/*
 * Request body for one decision on one booking. Gson writes each field under the key shown and, by
 * default, leaves out any field whose setter was never called, because it is still null.
 */
package com.evmemex.traincol.model.Booking;

import com.google.gson.annotations.SerializedName;

/**
 * The administrator's decision on a booking: booking_status 1 approves, 2 denies, and the message
 * goes to the booking's user.
 */
public class BookingApproveDenyRequestData {

    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_token")
    private String userToken;
    /**
     * booking_id is sent here as a string, while BookingDetailsRequestData sends the same key as
     * an integer.
     */
    @SerializedName("booking_id")
    private String bookingId;
    @SerializedName("booking_status")
    private Integer bookingStatus;
    /**
     * This field has no annotation, so its own name, booking_status_message, is the JSON key.
     */
    private String booking_status_message;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public void setBookingStatus(Integer bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setBooking_status_message(String booking_status_message) {
        this.booking_status_message = booking_status_message;
    }
}
