package com.evmemex.traincol.model.Booking;

/**
 * Asks for the full detail of one booking. Field names are the JSON keys.
 */
public class BookingDetailsRequestData {

    private Integer user_id;
    private String user_token;
    private Integer booking_id;

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public void setBooking_id(Integer booking_id) {
        this.booking_id = booking_id;
    }
}
