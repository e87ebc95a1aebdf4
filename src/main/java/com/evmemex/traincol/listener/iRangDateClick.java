/*
 * Callback that passes a list of dates on positive click and nothing on negative.
 */
package com.evmemex.traincol.listener;

import java.util.Date;
import java.util.List;

public interface iRangDateClick {
    void positiveClick(List<Date> dateList);

    void nagativeClick();
}
