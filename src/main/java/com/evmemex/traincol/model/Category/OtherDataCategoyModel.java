/*
 * Holds one admin_fcm string, read and written through a plain getter and setter.
 */
package com.evmemex.traincol.model.Category;

public class OtherDataCategoyModel {


    String admin_fcm;

    public String getAdmin_fcm() {
        return admin_fcm;
    }

    public void setAdmin_fcm(String admin_fcm) {
        this.admin_fcm = admin_fcm;
    }
}
