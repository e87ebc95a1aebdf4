package com.evmemex.traincol.model.Property;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A service included in a sub-package's price. Serializable because SubPackage and
 * BookingPackagesModel hold it.
 */
public class IncludedService implements Serializable {

    @SerializedName("service_name")
    @Expose
    private String serviceName;

    public String getServiceName() {
        return serviceName;
    }
}
