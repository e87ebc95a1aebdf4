package com.evmemex.traincol.model.Booking;

/**
 * One row of the package price table: its position, the row title and the value shown beside it.
 * Built on the device, never read from JSON.
 */
public class packageDetailModel {

    private int id;
    private String title;
    private String des;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
