package com.evmemex.traincol.constant;

/**
 * Request codes for the screens opened for a result, the filter names that pick the mode of
 * RatingFilterDialog (compared ignoring case) and the mode of PaymentWebviewDialog.
 */
public class AppConstant {

    /**
     * Property details opened from Home or from the search results, and the search results
     * opened from Home.
     */
    public static final int PROPERTY_DETAIL_CODE = 101;
    /**
     * Property details opened for a booking from the booking history.
     */
    public static final int BOOKING_DETAIL_CODE = 102;
    /**
     * Services picked from the property details.
     */
    public static final int SELECT_SERVICES_CODE = 103;
    /**
     * A sub-package picked from the property details.
     */
    public static final int PACKAGE_DETAIL_CODE = 104;

    public static final String Range = "range";
    public static final String Facilites = "facilities";
    public static final String Rate = "rate";

    /**
     * PaymentWebviewDialog shows its top bar and the right action for this mode.
     */
    public static final String PAYMENT = "payment";
}
