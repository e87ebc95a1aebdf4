/*
 * Carries only one value, the email address under user_email, for the password reset request.
 */
package com.evmemex.traincol.model.ForgotPAssword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordRequestData {

    @SerializedName("user_email")
    @Expose
    private String userEmail;

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }
}
