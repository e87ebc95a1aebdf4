package com.evmemex.traincol.model.GetServices;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the services offered in one category.
 */
public class GetServicesRequestData {

    @SerializedName("category_id")
    private Integer categoryId;

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
}
