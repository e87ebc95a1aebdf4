// Stand-in for the horizontal day picker's Day: one day of the picker's row and whether it is
// the selected one.
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

public class Day {

    private final DateTime date;
    private boolean selected;

    Day(DateTime date) {
        this.date = date.withTimeAtStartOfDay();
    }

    DateTime getDate() {
        return date;
    }

    boolean isSelected() {
        return selected;
    }

    void setSelected(boolean selected) {
        this.selected = selected;
    }

    boolean isToday() {
        return date.toLocalDate().equals(new DateTime().toLocalDate());
    }
}
