package com.evmemex.traincol.model.Notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One notification of the signed-in user, about a booking of the named property. The date arrives
 * as MM/dd/yyyy.
 */
public class NotificationResponseData {

    @SerializedName("property_name")
    @Expose
    private String propertyName;
    @SerializedName("property_image")
    @Expose
    private String propertyImage;
    @SerializedName("notification_msg")
    @Expose
    private String notificationMsg;
    @SerializedName("notification_date")
    @Expose
    private String notificationDate;

    public String getPropertyName() {
        return propertyName;
    }

    public String getPropertyImage() {
        return propertyImage;
    }

    public String getNotificationMsg() {
        return notificationMsg;
    }

    public String getNotificationDate() {
        return notificationDate;
    }
}
