// Stand-in for the horizontal day picker's DatePickerListener: told the day the user picked, as a
// joda DateTime at the start of that day.
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

public interface DatePickerListener {

    void onDateSelected(DateTime dateSelected);
}
