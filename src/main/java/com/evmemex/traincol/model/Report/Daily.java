/*
 * A read-only row of ReportResponseData.getDaily(). The getters return the raw strings as Gson
 * filled them, so the caller must do any date parsing or price formatting.
 */
package com.evmemex.traincol.model.Report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One booking made on the report's day. Dates arrive as MM/dd/yyyy.
 */
public class Daily {

    @SerializedName("property_name")
    @Expose
    private String propertyName;
    @SerializedName("property_image")
    @Expose
    private String propertyImage;
    @SerializedName("booking_date_from")
    @Expose
    private String bookingDateFrom;
    @SerializedName("booking_date_to")
    @Expose
    private String bookingDateTo;
    /**
     * The currency and the amount arrive as two separate strings. The price is text, not a number,
     * so it must be parsed before any arithmetic.
     */
    @SerializedName("booking_price_currency")
    @Expose
    private String bookingPriceCurrency;
    @SerializedName("booking_price")
    @Expose
    private String bookingPrice;

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyImage() {
        return propertyImage;
    }

    public String getBookingDateFrom() {
        return bookingDateFrom;
    }

    public String getBookingDateTo() {
        return bookingDateTo;
    }

    public String getBookingPriceCurrency() {
        return bookingPriceCurrency;
    }

    public String getBookingPrice() {
        return bookingPrice;
    }
}
