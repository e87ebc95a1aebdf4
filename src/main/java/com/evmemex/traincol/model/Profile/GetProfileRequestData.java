package com.evmemex.traincol.model.Profile;

import com.google.gson.annotations.SerializedName;

/**
 * Carries only the signed-in user's id and session token. Logout, notifications and the report
 * send it as their whole request.
 */
public class GetProfileRequestData {

    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_token")
    private String userToken;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
