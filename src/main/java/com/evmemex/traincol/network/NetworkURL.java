/*
 * Endpoint constants for the backend. ROOT_URL is the base address, and every other constant is a
 * path relative to it, used in an ApiService annotation. As interface fields, they are implicitly
 * public static final whatever modifiers are written.
 */
package com.evmemex.traincol.network;

public interface NetworkURL {

    /**
     * Ends in a slash, which Retrofit requires of a base URL. The relative paths below start
     * without a slash, so they are appended to this base path rather than replacing it.
     */
    public static final String ROOT_URL = "https://booking.example/wp-json/app/v1/";
    /**
     * Each path ends in '?', which starts a query string on the request URL.
     */
    public static final String REGISTER = "register/?";
    public static final String LOGIN = "login/?";
    public static final String FORGOT_PASSWORD = "forgetPassword/?";
    public static final String UPDATE_PROFILE = "updateProfile/?";
    public static final String PROPERTY_LIST = "getProperty/?";
    public static final String ALL_BOOKING = "getAllBookingDetail/?";
    public static final String LOGOUT = "logout/?";
    /**
     * This constant, ADD_BOOKING and CATEGORY_DETAIL carry a secret_key query parameter inside the
     * path string itself.
     */
    public static final String GET_SERVICES = "getServices/?secret_key=YOUR_SECRET_KEY";
    public static final String ADD_BOOKING = "AddBooking/?secret_key=YOUR_SECRET_KEY";
    public static final String CANCEL_BOOKING = "cancelBooking/?";
    public static final String NOTIFICATION = "getNotificationList/?";
    public static final String REPORT = "getReport/?";
    public static final String BOOKING_STATUS = "setBookingStatus/?";
    public static final String BOOKING_DETAILS = "getBookingDetail/?";
    public static final String PROPERTY_DETAILS = "getSingleProperty/?";
    public static final String ADD_REVIEW = "addReview/?";

    public static final String CATEGORY_DETAIL = "getSinglePropertyByCategory/?secret_key=YOUR_SECRET_KEY";
    public static final String ALL_CATEGORIES = "getAllCategories/?";
    public static final String UPLOAD_IMAGE = "uploadImage/?";
    public static final String CREATE_TICKET = "CreateTicket/?";
    public static final String ADD_REPLY_TICKET = "addReplyTicket/?";
    public static final String ALL_FAQ = "getAllFAQ/?";
    public static final String ALL_QUERIES = "getAllQueries/?";
}
