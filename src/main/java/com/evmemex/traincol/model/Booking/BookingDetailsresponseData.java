/*
 * Full detail of a single booking as Gson reads it from the server: property and customer data,
 * prices kept as strings, nested lists of services and transactions, the chosen package, an
 * applied coupon and additional charges. Keys equal field names, except that additionals maps to
 * additional_charges. Only two accessors add behaviour: isHourlyBased turns the int flag into a
 * boolean, and getAdditionals never returns null. Unlike the other booking models, this class is
 * not Serializable.
 */
package com.evmemex.traincol.model.Booking;

import com.evmemex.traincol.model.Coupon;
import com.evmemex.traincol.model.Property.Additional;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BookingDetailsresponseData {

private String booking_id;
private String property_id;
private String property_name;
private String property_image;
private String property_avg_rating;
private String property_desc;
/**
 * Property details and customer contact fields are plain strings copied from the response; none of
 * them is validated or formatted here.
 */
private String property_owner_number;
private String property_address;
private String booking_date_from;
private String booking_date_to;
private String booking_transaction_id;
private String booking_price_currency;
/**
 * Price and currency are separate strings, and this class does no arithmetic on them.
 */
private String booking_price;
private String customer_name;
private String customer_phone;
private String customer_email;
private String customer_city;
private String customer_country;
private String customer_request;
/**
 * Both service lists use the ExtraService type, whose getTotal multiplies price by selected
 * quantity. The getters here return the lists unchanged, so either one can be null when its key is
 * absent.
 */
private List<ExtraService> extra_services = null;
/**
 * Int codes default to 0 when their key is missing; their meanings come from the server and are
 * not interpreted here.
 */
private int payment_action;
/**
 * Held as a String here, whereas the history summary reads booking_status as an int.
 */
private String booking_status;
private int payment_status;
private int complete_status;
private String booking_date;
private List<ExtraService> property_normal_service = null;
private List<TransactionHistory> booking_transaction_history = null;
/**
 * Nested package breakdown with the fee lines as strings; null when the server sends no
 * package_detail.
 */
private BookingPackagesModel package_detail;
private int is_hourly_based;
/**
 * Start and end times are stored exactly as received, with no fallback; the request model instead
 * defaults blank times to "00:00:00".
 */
private String start_time;
private String end_time;


/**
 * Stays null when no coupon key is present; the getter does not substitute a default.
 */
private Coupon apply_coupon = null;


    /**
     * The field name differs from the JSON key, so this annotation is what links the field to
     * additional_charges.
     */
    @SerializedName("additional_charges")
    private List<Additional> additionals=null;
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

public String getProperty_desc() {
return property_desc;
}

public void setProperty_desc(String property_desc) {
this.property_desc = property_desc;
}

public String getProperty_owner_number() {
return property_owner_number;
}

public void setProperty_owner_number(String property_owner_number) {
this.property_owner_number = property_owner_number;
}

public String getProperty_address() {
return property_address;
}

public void setProperty_address(String property_address) {
this.property_address = property_address;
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

public String getBooking_transaction_id() {
return booking_transaction_id;
}

public void setBooking_transaction_id(String booking_transaction_id) {
this.booking_transaction_id = booking_transaction_id;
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

public String getCustomer_name() {
return customer_name;
}

public void setCustomer_name(String customer_name) {
this.customer_name = customer_name;
}

public String getCustomer_phone() {
return customer_phone;
}

public void setCustomer_phone(String customer_phone) {
this.customer_phone = customer_phone;
}

public String getCustomer_email() {
return customer_email;
}

public void setCustomer_email(String customer_email) {
this.customer_email = customer_email;
}

public String getCustomer_city() {
return customer_city;
}

public void setCustomer_city(String customer_city) {
this.customer_city = customer_city;
}

public String getCustomer_country() {
return customer_country;
}

public void setCustomer_country(String customer_country) {
this.customer_country = customer_country;
}

public String getCustomer_request() {
return customer_request;
}

public void setCustomer_request(String customer_request) {
this.customer_request = customer_request;
}

public List<ExtraService> getExtra_services() {
return extra_services;
}

public void setExtra_services(List<ExtraService> extra_services) {
this.extra_services = extra_services;
}

public Coupon getApply_coupon() {
return apply_coupon;
}

public void setApply_coupon(Coupon apply_coupon) {
this.apply_coupon = apply_coupon;
}

public int getPayment_action() {
return payment_action;
}

public void setPayment_action(int payment_action) {
this.payment_action = payment_action;
}

public String getBooking_status() {
return booking_status;
}

public void setBooking_status(String booking_status) {
this.booking_status = booking_status;
}

public int getPayment_status() {
return payment_status;
}

public void setPayment_status(int payment_status) {
this.payment_status = payment_status;
}

public int getComplete_status() {
return complete_status;
}

public void setComplete_status(int complete_status) {
this.complete_status = complete_status;
}

public String getBooking_date() {
return booking_date;
}

public void setBooking_date(String booking_date) {
this.booking_date = booking_date;
}

public List<ExtraService> getProperty_normal_service() {
return property_normal_service;
}

public void setProperty_normal_service(List<ExtraService> property_normal_service) {
this.property_normal_service = property_normal_service;
}

public List<TransactionHistory> getBooking_transaction_history() {
return booking_transaction_history;
}

public void setBooking_transaction_history(List<TransactionHistory> booking_transaction_history) {
this.booking_transaction_history = booking_transaction_history;
}

    public BookingPackagesModel getPackage_detail() {
        return package_detail;
    }

    public void setPackage_detail(BookingPackagesModel package_detail) {
        this.package_detail = package_detail;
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
     * Only exactly 1 counts as hourly: 0, a missing key (which leaves 0) or any other value such
     * as 2 gives false. No getter exposes the raw int.
     */
    public boolean isHourlyBased() {
        return is_hourly_based == 1;
    }

    /**
     * Lazily replaces null with a new empty ArrayList and keeps it in the field, so repeated calls
     * return the same list and items added through it stay on this object. After
     * setAdditionals(null), the next call creates a fresh empty list.
     */
    public List<Additional> getAdditionals() {
        if (additionals == null)
            additionals = new ArrayList<>();
        return additionals;
    }

    public void setAdditionals(List<Additional> additionals) {
        this.additionals = additionals;
    }
}
