package com.evmemex.traincol.model.GetServices;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A service of a category, also used for the price-range rows of the filter (their name is the
 * price). Checked rows go back to the server as the value of the "facilities" or "price" filter,
 * inside the Serializable filter list, so this class is Serializable too.
 */
public class GetServicesResponseData implements Serializable {

    @SerializedName("service_id")
    @Expose
    private Integer serviceId;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    /**
     * Check state on the filter screen; false until a row is ticked.
     */
    @SerializedName("setChecked")
    @Expose
    private Boolean setChecked = false;

    public Integer getServiceId() {
        return serviceId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public Boolean getSetChecked() {
        return setChecked;
    }

    public void setSetChecked(Boolean setChecked) {
        this.setChecked = setChecked;
    }
}
