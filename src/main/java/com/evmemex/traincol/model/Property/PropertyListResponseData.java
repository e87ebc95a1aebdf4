package com.evmemex.traincol.model.Property;

/**
 * One row of the search results. Field names are the JSON keys. property_avg_rating is a number
 * in text form, e.g. "4.5".
 */
public class PropertyListResponseData {

    private String property_id;
    private String property_name;
    private String property_address;
    private String property_price;
    private String property_image;
    private String property_avg_rating;
    private String property_owner_number;
    private int is_hourly_based;

    public String getProperty_id() {
        return property_id;
    }

    public String getProperty_name() {
        return property_name;
    }

    public String getProperty_address() {
        return property_address;
    }

    public String getProperty_price() {
        return property_price;
    }

    public String getProperty_image() {
        return property_image;
    }

    public String getProperty_avg_rating() {
        return property_avg_rating;
    }

    public String getProperty_owner_number() {
        return property_owner_number;
    }

    /**
     * Only the value 1 counts as hourly.
     */
    public boolean isHourlyBased() {
        return is_hourly_based == 1;
    }
}
