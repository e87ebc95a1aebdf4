/*
 * Plain Gson response envelope with status, message, a page count and a payload of caller-chosen
 * type T read from api_data; it is the variant with no other_data block. Each field has @Expose,
 * so it is kept even under a Gson configured to exclude unannotated fields.
 */
package com.evmemex.traincol.model.Base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseDataModel<T> {
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("api_data")
    @Expose
    private T apiData;
    @SerializedName("total_page")
    @Expose
    private Integer total_page;


    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getApiData() {
        return apiData;
    }

    public void setApiData(T apiData) {
        this.apiData = apiData;
    }

    public Integer getTotal_page() {
        return total_page;
    }

    public void setTotal_page(Integer total_page) {
        this.total_page = total_page;
    }


}
