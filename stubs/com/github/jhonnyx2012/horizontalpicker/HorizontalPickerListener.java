// Stand-in for the horizontal day picker's HorizontalPickerListener: what its row of days reports
// to the picker (HorizontalPicker implements it): a day tapped, the row dragged and let go, and
// the month now in view.
package com.github.jhonnyx2012.horizontalpicker;

public interface HorizontalPickerListener {

    void onStopDraggingPicker();

    void onDraggingPicker();

    void onDateSelected(Day item);

    void onMonthChanges(Day selectedDay);
}
