package com.evmemex.traincol.listener;

public interface iAddressCallback {
    /**
     * All three values arrive as strings, including the pincode and id.
     */
    void positiveClick(String pincode,String address_data,String id);
}
