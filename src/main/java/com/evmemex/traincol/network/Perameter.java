/*
 * Holds string keys named after request fields; only email is final, and the others are mutable
 * statics.
 */
package com.evmemex.traincol.network;

public class Perameter {

    public static final String email = "email";
    public static String oi_number = "oi_number";
    public static String pt_value = "pt_value";
    public static String po_value = "po_value";
    public static String image1 = "image1";
    public static String secret_key = "secret_key";
}
