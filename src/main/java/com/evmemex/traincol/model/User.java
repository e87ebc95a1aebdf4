package com.evmemex.traincol.model;

import com.evmemex.traincol.utils.SharedPrefsUtil;

/**
 * The signed-in user as the app stores it (SharedPrefsUtil keeps it as JSON). userType is
 * "subscriber" or "administrator"; userToken is the session token of the backend, userFCMToken the
 * device's push token.
 */
public class User {

    private Integer userId;
    private String userType;
    private String username;
    private String userFullName;
    private String firstName;
    private String lastName;
    private String userEmail;
    private String userMobileNumber;
    private String userImage;
    private String userToken;
    private String userFCMToken;

    /**
     * True when the stored user is a subscriber (compared ignoring case), false for an
     * administrator or when no user type is stored.
     */
    public static boolean isUser() {
        String type = SharedPrefsUtil.getUser().getUserType();
        return type != null && type.equalsIgnoreCase("subscriber");
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserMobileNumber() {
        return userMobileNumber;
    }

    public void setUserMobileNumber(String userMobileNumber) {
        this.userMobileNumber = userMobileNumber;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getUserFCMToken() {
        return userFCMToken;
    }

    public void setUserFCMToken(String userFCMToken) {
        this.userFCMToken = userFCMToken;
    }
}
