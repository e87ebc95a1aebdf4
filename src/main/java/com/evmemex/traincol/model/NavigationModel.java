/*
 * Mutable model for one navigation entry: an icon int, label text, an enum tag and a notification
 * flag, read and written through getters and setters.
 */
package com.evmemex.traincol.model;

import com.evmemex.traincol.enumeration.NavigationItemUser;

/**
 * NavigationModel is use to set Navigation item value
 */


public class NavigationModel {
    /**
     * Fields are package-private, so classes in this package can bypass the setters.
     */
    int drawable;
    String itemText;
    NavigationItemUser navigationItemUser;
    /**
     * Starts false, so an entry shows no notification until setNotification(true) is called.
     */
    boolean notification=false;

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public NavigationItemUser getNavigationItemUser() {
        return navigationItemUser;
    }

    public void setNavigationItemUser(NavigationItemUser navigationItemUser) {
        this.navigationItemUser = navigationItemUser;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public boolean isNotification() {
        return notification;
    }

    public void setNotification(boolean notification) {
        this.notification = notification;
    }
}
