/*
 * Summary of one past booking as returned by the server, filled by Gson with every JSON key equal
 * to its field name, since no field is annotated. Status-like values arrive as ints and stay 0
 * when a key is missing. Strings stay null, except that the status message getter substitutes an
 * empty string. The class is Serializable, so each instance goes through Java serialization
 * together with its transaction history list.
 */
package com.evmemex.traincol.model.Booking;

import java.io.Serializable;
import java.util.List;

public class AllBookingHistoryResponseData implements Serializable
{

private String booking_id;
private String property_id;
private String category_slug;
private String property_name;
private String property_image;
private String property_avg_rating;
/**
 * Dates and times are kept as the server's strings; nothing here parses them or checks their
 * format.
 */
private String booking_date_from;
private String booking_date_to;
private String booking_price_currency;
private String booking_price;
/**
 * Numeric booking status; the detailed booking model holds the same key as a String.
 */
private int booking_status;
private String booking_date;
private int complete_status;
/**
 * The element type is Object, so Gson builds the elements as generic maps, lists, strings, doubles
 * or booleans rather than typed history entries; the detailed model reads the same key as a typed
 * list.
 */
private List<Object> booking_transaction_history = null;
private int payment_status;
/**
 * Raw flag with no boolean helper here; the detailed model treats only the value 1 as true.
 */
private int is_hourly_based;
private String start_time;
private String end_time;
private String booking_status_message;

public String getBooking_id() {
return booking_id;
}

public void setBooking_id(String booking_id) {
this.booking_id = booking_id;
}

public String getProperty_id() {
return property_id;
}

public void setProperty_id(String property_id) {
this.property_id = property_id;
}

public String getCategory_slug() {
return category_slug;
}

public void setCategory_slug(String category_slug) {
this.category_slug = category_slug;
}

public String getProperty_name() {
return property_name;
}

public void setProperty_name(String property_name) {
this.property_name = property_name;
}

public String getProperty_image() {
return property_image;
}

public void setProperty_image(String property_image) {
this.property_image = property_image;
}

public String getProperty_avg_rating() {
return property_avg_rating;
}

public void setProperty_avg_rating(String property_avg_rating) {
this.property_avg_rating = property_avg_rating;
}

public String getBooking_date_from() {
return booking_date_from;
}

public void setBooking_date_from(String booking_date_from) {
this.booking_date_from = booking_date_from;
}

public String getBooking_date_to() {
return booking_date_to;
}

public void setBooking_date_to(String booking_date_to) {
this.booking_date_to = booking_date_to;
}

public String getBooking_price_currency() {
return booking_price_currency;
}

public void setBooking_price_currency(String booking_price_currency) {
this.booking_price_currency = booking_price_currency;
}

public String getBooking_price() {
return booking_price;
}

public void setBooking_price(String booking_price) {
this.booking_price = booking_price;
}

public int getBooking_status() {
return booking_status;
}

public void setBooking_status(int booking_status) {
this.booking_status = booking_status;
}

public String getBooking_date() {
return booking_date;
}

public void setBooking_date(String booking_date) {
this.booking_date = booking_date;
}

public int getComplete_status() {
return complete_status;
}

public void setComplete_status(int complete_status) {
this.complete_status = complete_status;
}

public List<Object> getBooking_transaction_history() {
return booking_transaction_history;
}

public void setBooking_transaction_history(List<Object> booking_transaction_history) {
this.booking_transaction_history = booking_transaction_history;
}

public int getPayment_status() {
return payment_status;
}

public void setPayment_status(int payment_status) {
this.payment_status = payment_status;
}

public int getIs_hourly_based() {
    return is_hourly_based;
}

public void setIs_hourly_based(int is_hourly_based) {
    this.is_hourly_based = is_hourly_based;
}

public String getStart_time() {
return start_time;
}

public void setStart_time(String start_time) {
this.start_time = start_time;
}

public String getEnd_time() {
return end_time;
}

public void setEnd_time(String end_time) {
this.end_time = end_time;
}

/**
 * Returns "" for a null message, so callers can put it straight into text without a null check;
 * the stored field itself stays null.
 */
public String getBooking_status_message() {
    return booking_status_message==null?"":booking_status_message;
}

public void setBooking_status_message(String booking_status_message) {
    this.booking_status_message = booking_status_message;
}
}
