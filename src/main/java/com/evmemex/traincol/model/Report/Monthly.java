package com.evmemex.traincol.model.Report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One month of the current year, January first: its share of the year's bookings in percent, as a
 * number in text form.
 */
public class Monthly {

    @SerializedName("percentage")
    @Expose
    private String percentage;

    public String getPercentage() {
        return percentage;
    }
}
