package com.evmemex.traincol.model.Category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category of space. is_hourly_based is 1 when its spaces are booked by the hour, 0 when by
 * the night.
 */
public class AllCategoryResponseData {

    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("category_image")
    @Expose
    private String categoryImage;
    private int is_hourly_based;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public int getIs_hourly_based() {
        return is_hourly_based;
    }
}
