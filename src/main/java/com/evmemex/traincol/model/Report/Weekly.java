package com.evmemex.traincol.model.Report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One day of the current week, Monday first: its share of the week's bookings in percent, as a
 * number in text form.
 */
public class Weekly {

    @SerializedName("percentage")
    @Expose
    private String percentage;

    public String getPercentage() {
        return percentage;
    }
}
