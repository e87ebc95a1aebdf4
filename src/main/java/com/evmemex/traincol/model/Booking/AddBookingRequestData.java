/*
 * Request body for adding a booking, written by Gson and also Serializable for Java serialization.
 * Most fields map camelCase names to snake_case keys through @SerializedName; the rest use their
 * field names as keys. The setters for zipcode and the two times normalize missing input. The
 * getters' fallbacks only affect callers, since Gson reads the fields directly.
 */
package com.evmemex.traincol.model.Booking;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddBookingRequestData implements Serializable {
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_token")
    private String userToken;
    @SerializedName("from_date")
    private String fromDate;
    @SerializedName("to_date")
    private String toDate;
    @SerializedName("property_id")
    private String propertyId;
    @SerializedName("booking_price")
    private String bookingPrice;
    @SerializedName("extra_services")
    private String extraServices;
    @SerializedName("customer_address")
    private String customerAddress;
    @SerializedName("customer_zipcode")
    private String customerZipcode;
    @SerializedName("package_detail")
    private String package_detail;
    /**
     * These four are unannotated, so they go out under their own names as JSON keys, for example
     * start_time and coupon_code.
     */
    private String start_time, end_time, additional_charges,coupon_code;

    public String getPackage_detail() {
        return package_detail;
    }

    public void setPackage_detail(String package_detail) {
        this.package_detail = package_detail;
    }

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

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate = toDate;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getBookingPrice() {
        return bookingPrice;
    }

    public void setBookingPrice(String bookingPrice) {
        this.bookingPrice = bookingPrice;
    }

    public String getExtraServices() {
        return extraServices;
    }

    public void setExtraServices(String extraServices) {
        this.extraServices = extraServices;
    }

    public String getCustomerAddress() {
        return customerAddress;
    }

    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    public String getCustomerZipcode() {
        return customerZipcode;
    }

    public String getAdditional_charges() {
        return additional_charges;
    }

    public void setAdditional_charges(String additional_charges) {
        this.additional_charges = additional_charges;
    }

    /**
     * Turns null into an empty string so the zipcode key is sent as ""; if this setter is never
     * called, the field stays null and Gson omits it unless it is set to serialize nulls.
     */
    public void setCustomerZipcode(String customerZipcode) {
        if (customerZipcode == null)
            customerZipcode = "";
        this.customerZipcode = customerZipcode;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both read back as
     * "00:00:00". A string of spaces is not empty and is returned as is.
     */
    public String getStart_time() {
        if (TextUtils.isEmpty(start_time))
            return "00:00:00";
        return start_time;
    }

    /**
     * Stores the default in place of the blank value, so the serialized field holds "00:00:00". If
     * this setter is never called, the field stays null even though the getter reports the
     * default.
     */
    public void setStart_time(String start_time) {
        this.start_time = TextUtils.isEmpty(start_time)?"00:00:00":start_time;
    }

    public String getEnd_time() {
        if (TextUtils.isEmpty(end_time))
            return "00:00:00";
        return end_time;
    }

    /**
     * Same normalization as setStart_time: null or "" is stored as "00:00:00".
     */
    public void setEnd_time(String end_time) {
        this.end_time = TextUtils.isEmpty(end_time) ? "00:00:00":end_time;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }
}
