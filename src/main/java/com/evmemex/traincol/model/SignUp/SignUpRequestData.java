/*
 * The registration body has no username field. Afterwards the account signs in through
 * LoginRequestData, whose username may be the email given here. Gson writes each field that was
 * set under its key and leaves unset ones out.
 */
package com.evmemex.traincol.model.SignUp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Registration request, with the user type picked at sign-up as the new account's role.
 */
public class SignUpRequestData {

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
     * The class holds the password exactly as given and serialises it into the JSON body as it is.
     */
    @SerializedName("password")
    @Expose
    private String password;
    @SerializedName("user_role")
    @Expose
    private String userRole;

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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }
}
