package com.evmemex.traincol.listener;

public interface iAddressCallback {
    /**
     * All three values arrive as strings, including the zip code.
     */
    void positiveClick(String address,String zipcode,String couponCode);
}
