package com.evmemex.traincol.model.Category;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the property of one category (getSinglePropertyByCategory).
 */
public class CategoryRequestData {

    @SerializedName("category_id")
    private Integer categoryId;

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }
}
