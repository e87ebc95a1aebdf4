/*
 * Only the fields the caller sets reach the server, since Gson omits null ones. The keys match
 * those of LoginResponseData, so the account that comes back reads under the same names.
 */
package com.evmemex.traincol.model.Profile;

import com.google.gson.annotations.SerializedName;

/**
 * Profile update request. user_image is the id that uploadImage answered, and stays out of the
 * request (null) when no picture was uploaded.
 */
public class UpdateProfileRequestData {

    /**
     * Together with user_token, this is the same id and token pair that GetProfileRequestData
     * sends.
     */
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_token")
    private String userToken;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("user_email")
    private String userEmail;
    @SerializedName("user_mobile_number")
    private String userMobileNumber;
    /**
     * This is an Integer id here, whereas LoginResponseData reads the same user_image key back as
     * a URL string.
     */
    @SerializedName("user_image")
    private Integer userImage;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserMobileNumber(String userMobileNumber) {
        this.userMobileNumber = userMobileNumber;
    }

    public void setUserImage(Integer userImage) {
        this.userImage = userImage;
    }
}
