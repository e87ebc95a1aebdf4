/*
 * Carries the user_image_id from the upload-image reply. It is a boxed Integer, so it stays null
 * when the key is absent.
 */
package com.evmemex.traincol.model.UploadImage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadImageResponseData {

    @SerializedName("user_image_id")
    @Expose
    private Integer userImageId;

    public Integer getUserImageId() {
        return userImageId;
    }

    public void setUserImageId(Integer userImageId) {
        this.userImageId = userImageId;
    }

}
