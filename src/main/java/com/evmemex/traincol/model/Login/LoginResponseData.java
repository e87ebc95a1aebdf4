package com.evmemex.traincol.model.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in account, as login and the profile update return it. user_token is the session
 * token later calls send back; user_fcm is the push token the server holds for the account.
 */
public class LoginResponseData {

    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * "subscriber" or "administrator".
     */
    @SerializedName("user_role")
    @Expose
    private String userRole;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("user_full_name")
    @Expose
    private String userFullName;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("user_email")
    @Expose
    private String userEmail;
    @SerializedName("user_mobile_number")
    @Expose
    private String userMobileNumber;
    /**
     * URL of the profile picture, empty when none was uploaded.
     */
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("user_token")
    @Expose
    private String userToken;
    private String user_fcm;

    public Integer getUserId() {
        return userId;
    }

    public String getUserRole() {
        return userRole;
    }

    public String getUsername() {
        return username;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserMobileNumber() {
        return userMobileNumber;
    }

    public String getUserImage() {
        return userImage;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getUser_fcm() {
        return user_fcm;
    }
}
