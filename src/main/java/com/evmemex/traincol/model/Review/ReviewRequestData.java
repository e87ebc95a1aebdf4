/*
 * Carries one review. The user id and session token identify the author, and booking_id together
 * with property_id tie the review to one booking of that property.
 */
package com.evmemex.traincol.model.Review;

import com.google.gson.annotations.SerializedName;

/**
 * A rating (0 to 5) and a text for one booking of a property.
 */
public class ReviewRequestData {

    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("user_token")
    private String userToken;
    @SerializedName("booking_id")
    private Integer bookingId;
    @SerializedName("property_id")
    private Integer propertyId;
    @SerializedName("property_review")
    private String propertyReview;
    /**
     * Because it is a Double, Gson writes it as a JSON number, such as 4.5 or 3.0. The setter
     * stores any value as given, so keeping it within 0 to 5 is up to the caller.
     */
    @SerializedName("property_rating")
    private Double propertyRating;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setBookingId(Integer bookingId) {
        this.bookingId = bookingId;
    }

    public void setPropertyId(Integer propertyId) {
        this.propertyId = propertyId;
    }

    public void setPropertyReview(String propertyReview) {
        this.propertyReview = propertyReview;
    }

    public void setPropertyRating(Double propertyRating) {
        this.propertyRating = propertyRating;
    }
}
