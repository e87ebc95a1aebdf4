package com.evmemex.traincol.model.Property;

/**
 * Asks for one property, with the dates (yyyy-MM-dd) and, for hourly spaces, the times (HH:mm:ss)
 * that a search result was found for.
 */
public class PropertyDetailsRequestData {

    private String property_id;
    private String from_date;
    private String to_date;
    private String start_time;
    private String end_time;

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
