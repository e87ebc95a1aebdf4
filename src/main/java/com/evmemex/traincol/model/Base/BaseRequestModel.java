package com.evmemex.traincol.model.Base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every request body: {"data": T}. A model built with no data is sent as {} because
 * Gson leaves the null field out.
 */
public class BaseRequestModel<T> {

    @SerializedName("data")
    @Expose
    private T data;

    public BaseRequestModel() {
    }

    public BaseRequestModel(T data) {
        this.data = data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
