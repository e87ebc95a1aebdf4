/*
 * Generic response envelope that Gson fills from the server: the api_data key fills apiData with
 * whatever payload type T the caller asks for, next to status, message and a page count. Fields
 * without @SerializedName take their JSON key from the field name, so status, total_page and
 * other_data must match the server's keys exactly. The nested other_data object carries its own
 * total_page, which is read separately from the top-level one.
 */
package com.evmemex.traincol.model.Base;

import com.google.gson.annotations.SerializedName;

public class BaseDataAllBookingDetailModel<T> {

    private Integer status;
    private String message;
    @SerializedName("api_data")
    private T apiData;
    private Integer total_page;
    private OtherDataAllBookingDetailModel other_data;

    public OtherDataAllBookingDetailModel getOther_data() {
        return other_data;
    }

    public void setOther_data(OtherDataAllBookingDetailModel other_data) {
        this.other_data = other_data;
    }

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

    public class OtherDataAllBookingDetailModel
    {
        Integer total_page;

        public Integer getTotal_page() {
            return total_page;
        }

        public void setTotal_page(Integer total_page) {
            this.total_page = total_page;
        }
    }
}
