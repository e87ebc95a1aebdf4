/*
 * One bookable service with its unit price, its available quantity and the quantity the user has
 * chosen; getTotal derives the line cost from price and chosen quantity.
 */
package com.evmemex.traincol.model.Booking;

import java.io.Serializable;

public class ExtraService implements Serializable {
    private  int service_id;
    private  String service_name;
    private  String service_slug;
    private  String service_image;
    private  double service_price;
    /**
     * Starts at 1 and stays 1 when the JSON has no selected_qty, because Gson uses the implicit
     * no-argument constructor.
     */
    private int selected_qty=1;
    private int service_qty;
    private String selected_id;

    public int getService_qty() {
        return service_qty;
    }

    public void setService_qty(int service_qty) {
        this.service_qty = service_qty;
    }

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getService_slug() {
        return service_slug;
    }

    public void setService_slug(String service_slug) {
        this.service_slug = service_slug;
    }

    public String getService_image() {
        return service_image;
    }

    public void setService_image(String service_image) {
        this.service_image = service_image;
    }

    public double getService_price() {
        return service_price;
    }

    public void setService_price(double service_price) {
        this.service_price = service_price;
    }

    public int getSelected_qty() {
        return selected_qty;
    }

    public void setSelected_qty(int selected_qty) {
        this.selected_qty = selected_qty;
    }

    /**
     * Returns "-1" for an unset id without storing it, so the field stays null.
     */
    public String getSelected_id() {
        if (selected_id==null)
            return "-1";
        return selected_id;
    }

    public void setSelected_id(String selected_id) {
        this.selected_id = selected_id;
    }

    /**
     * Uses selected_qty, not service_qty: a price of 12.5 with 3 selected gives 37.5, and with the
     * default quantity of 1 the total equals the price.
     */
    public double getTotal()
    {
return getService_price()*getSelected_qty();
    }
}
