/*
 * Serializable detail model of one property, returned by both the property-details and the
 * category-details calls. It holds the name, pricing strings, services, gallery, packages and
 * additional charges. Gson fills most fields from keys that match their snake_case names, and
 * fills additionals from additional_charges. Besides the plain accessors, it derives two values:
 * isHourlyBased from the is_hourly_based flag, and getHours from the start_time and end_time
 * strings. getPackages and getAdditionals both guard against a missing list.
 */
package com.evmemex.traincol.model.Property;

import android.text.TextUtils;

import com.evmemex.traincol.model.Booking.ExtraService;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PropertyDetailResponseData implements Serializable {

    private int property_id;

    private String property_name;

    private String property_desc;

    private String property_image;

    private String property_price;

    private String service_price;

    private String property_owner_number;

    private String property_address;

    private String property_avg_rating;

    private List<PropertyNormalService> property_normal_service = null;

    private List<ExtraService> property_extra_service = null;

    private List<String> property_gallery = null;

    private String property_360_image;

    private String from_date, to_date;

    private String start_time;
    private String end_time;
    private int is_hourly_based;
    private int is_available;

    /**
     * Default to 0 until a setter assigns a selected package or sub-package id.
     */
    private int packageId = 0;
    private int subPackageId = 0;

    public int getPackageId() {
        return packageId;
    }

    /**
     * Takes a boxed Integer that is unboxed into the int field, so passing null throws
     * NullPointerException; the same holds for setSubPackageId.
     */
    public void setPackageId(Integer packageId) {
        this.packageId = packageId;
    }

    public int getSubPackageId() {
        return subPackageId;
    }

    public void setSubPackageId(Integer subPackageId) {
        this.subPackageId = subPackageId;
    }

    private List<PackagesModel> packages= null;

    /**
     * Maps the JSON key additional_charges onto this field, whose name differs from the key.
     */
    @SerializedName("additional_charges")
    private List<Additional> additionals = null;

    public int getProperty_id() {
        return property_id;
    }

    public String getProperty_name() {
        return property_name;
    }

    public String getProperty_desc() {
        return property_desc;
    }

    public String getProperty_image() {
        return property_image;
    }

    public String getProperty_price() {
        return property_price;
    }

    public String getProperty_owner_number() {
        return property_owner_number;
    }

    public String getProperty_address() {
        return property_address;
    }

    public String getProperty_avg_rating() {
        return property_avg_rating;
    }

    public List<PropertyNormalService> getProperty_normal_service() {
        return property_normal_service;
    }

    public List<ExtraService> getProperty_extra_service() {
        return property_extra_service;
    }

    public List<String> getProperty_gallery() {
        return property_gallery;
    }


    public String getProperty_360_image() {
        return property_360_image;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setIs_available(int is_available) {
        this.is_available = is_available;
    }

    public List<PackagesModel> getPackages() {
        // When packages is null, returns a new empty list on each call without storing it, so
        // items added to that list are not kept in this object.
        return packages!=null ? packages : new ArrayList<>();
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

    public boolean isHourlyBased() {
        // Only the exact value 1 counts as hourly; 0 or any other number gives false.
        return is_hourly_based == 1;
    }

    public int getHours() {
        // TextUtils.isEmpty is true for both null and "", so a missing start time yields the
        // default of one hour without any parsing.
        if (TextUtils.isEmpty(start_time)) return 1;
        try {
            // Both times are parsed with the same HH:mm:ss pattern onto the same base date, so
            // only the time of day matters to the difference.
            Date startDate = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(getStart_time());
            Calendar startCal = Calendar.getInstance();
            startCal.setTime(startDate);

            Date endDate = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).parse(getEnd_time());
            Calendar endCal = Calendar.getInstance();
            endCal.setTime(endDate);

            Date startTime = startCal.getTime();
            Date endTime = endCal.getTime();

            long difference = endTime.getTime() - startTime.getTime();
            // Milliseconds are divided by 60000 as a float. For example, 09:00:00 to 12:30:00
            // gives 210 minutes, which is 3.5 hours.
            float timeInMinutes = difference / (1000 * 60F);
            float timeInHours = timeInMinutes / 60;
            // The cast truncates, so 3.5 hours returns 3. Anything under one hour, including zero
            // and an end time earlier than the start, falls through to return 1.
            if (timeInHours >= 1){
                return (int)timeInHours;
            }
        } catch (ParseException e) {
            // A time string that does not match HH:mm:ss is logged here and the method returns the
            // default of 1.
            e.printStackTrace();
        }

        return 1;
    }

    public String getService_price() {
        return service_price;
    }

    public void setServicePrice(String serviceTotal) {
        service_price = serviceTotal;
    }

    public List<Additional> getAdditionals() {
        // Lazily replaces a null list with an empty one and stores it, so items added through the
        // returned list are kept.
        if (additionals==null){
            additionals = new ArrayList<Additional>();
        }
        return additionals;
    }

    public void setAdditionals(List<Additional> additional){
        additionals = additional;
    }
}
