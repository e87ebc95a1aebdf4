package com.evmemex.traincol.model;

import java.io.Serializable;

/**
 * A received push: its title, body and, for data-only messages, the notification_type. It rides in
 * the notification's intent as an extra, so it is Serializable. An empty one is also posted on the
 * EventBus when a new push token is saved.
 */
public class NotificationModel implements Serializable {

    private String title;
    private String body;
    private String type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setType(String type) {
        this.type = type;
    }
}
