/*
 * Response envelope for category listings: Gson fills status, message, total_page, the generic
 * api_data payload and a category-specific other_data block. Every field has @Expose as well as
 * @SerializedName, so it stays mapped even when Gson is built to skip fields without @Expose.
 * Under that setting, a new field added without @Expose would be dropped silently.
 */
package com.evmemex.traincol.model.Base;

import com.evmemex.traincol.model.Category.OtherDataCategoyModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseDataAllCategoryModel<T> {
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

    /**
     * Typed to the block from the category package, unlike the booking envelope, whose other_data
     * is its own inner class.
     */
    @SerializedName("other_data")
    @Expose
    private OtherDataCategoyModel other_data;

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

    public OtherDataCategoyModel getOther_data() {
        return other_data;
    }

    public void setOther_data(OtherDataCategoyModel other_data) {
        this.other_data = other_data;
    }
}
