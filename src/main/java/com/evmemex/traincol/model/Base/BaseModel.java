package com.evmemex.traincol.model.Base;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Outer envelope of every reply: {"code": 200, "result_data": T}. T is one of the BaseData*Model
 * envelopes, so callers read getResultData().getStatus() and getApiData() from it.
 */
public class BaseModel<T> {

    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("result_data")
    @Expose
    private T resultData;

    public Integer getCode() {
        return code;
    }

    public T getResultData() {
        return resultData;
    }
}
