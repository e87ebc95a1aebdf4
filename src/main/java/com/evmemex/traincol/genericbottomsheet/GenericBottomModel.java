package com.evmemex.traincol.genericbottomsheet;

/**
 * One row of GenericBottomSheetDialog: the id the caller gave it, the text shown, and t, the
 * object the row stands for (null when the caller needs only the id or the text).
 */
public class GenericBottomModel {

    private String id;
    private String itemText;
    private Object t;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        this.itemText = itemText;
    }

    public Object getT() {
        return t;
    }

    public void setT(Object t) {
        this.t = t;
    }
}
