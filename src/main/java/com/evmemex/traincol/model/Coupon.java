/*
 * Parcelable holder of three coupon strings (code, amount off, original price). It is rebuilt from
 * a Parcel by CREATOR and written back by writeToParcel.
 */
package com.evmemex.traincol.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Coupon implements Parcelable {
    private String coupon_code;
    private String coupon_off;
    private String original_price;

    /**
     * Reads in exactly the order writeToParcel writes (code, off, price), and the two must stay in
     * step or the fields swap.
     */
    protected Coupon(Parcel in) {
        coupon_code = in.readString();
        coupon_off = in.readString();
        original_price = in.readString();
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, as Parcelable requires.
            return new Coupon[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coupon_code);
        dest.writeString(coupon_off);
        dest.writeString(original_price);
    }
}
