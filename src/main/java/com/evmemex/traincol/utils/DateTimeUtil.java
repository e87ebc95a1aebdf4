/*
 * Wraps the material date and time picker dialogs and adds static formatters and calendar helpers
 * for epoch-millisecond times. An instance is set up through chained setters for min, max and
 * minute selection. Then datePicker or timePicker shows a dialog with the instance as its
 * callback. onDateSet or onTimeSet turns the pick into millis and passes it to the registered
 * OnSelectedListener. The static helpers share class-wide SimpleDateFormat objects and read
 * Calendar fields in the device's default time zone.
 */
package com.evmemex.traincol.utils;

import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    public static final int NORMAL = 0;
    public static final int MIN = 1;
    public static final int MAX = -1;
    /**
     * Milliseconds in 24 hours: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    public static final long ONE_DAY = 86400000L;
    private static SimpleDateFormat simpleFullDateFormat = new SimpleDateFormat("EEE dd MMM yyyy", Locale.ENGLISH);
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM, yyyy", Locale.ENGLISH);
    private static SimpleDateFormat simpleTimeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    private static SimpleDateFormat simpleDateTimeFormat = new SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.ENGLISH);
    private static SimpleDateFormat YYYYMMDD = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    /**
     * Holds the instance made by the latest getInstance call; the chaining setters return this
     * field rather than this.
     */
    private static DateTimeUtil dateTimeUtil;
    private OnSelectedListener onDateTimeSelection;
    private boolean enableMinuteSelection = true;
    /**
     * Bounds in epoch millis; 0 means no bound, and then both pickers skip setting that limit.
     */
    private long max = 0, min = 0;
    private Calendar now;

    /**
     * Builds a new instance on every call and replaces the static one, so settings from an earlier
     * picker are not carried over.
     */
    public static DateTimeUtil getInstance() {
        dateTimeUtil = new DateTimeUtil();
        return dateTimeUtil;
    }

    public static boolean isToday(long date) {
        return DateUtils.isToday(date);
    }

    /**
     * minMillis is stored as the lower bound in millis; 0 leaves the pickers without a lower bound.
     */
    public DateTimeUtil setCurrent(int minMillis) {
        min = minMillis;
        // now is otherwise only checked for null in timePicker, which creates it when unset.
        now = Calendar.getInstance();
        return dateTimeUtil;
    }

    public DateTimeUtil setMin(long min) {
        this.min = min;
        return dateTimeUtil;
    }

    public DateTimeUtil setMax(long max) {
        this.max = max;
        return dateTimeUtil;
    }

    /**
     * Converts millis to a Calendar in the default zone, which the date dialog takes as its
     * bounds.
     */
    public static Calendar getCalendar(long dateInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(dateInMillis));
        return calendar;
    }

    public DateTimeUtil datePicker(FragmentActivity activity) {

        // The dialog opens on the min date when one is set, otherwise on the current day.
        Calendar calendar = Calendar.getInstance();
        if (min != 0)
            calendar.setTimeInMillis(min);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this, calendar);
        if (min != 0)
            datePickerDialog.setMinDate(getCalendar(min));
        if (max != 0)
            datePickerDialog.setMaxDate(getCalendar(max));
        datePickerDialog.show(activity.getSupportFragmentManager(), "date_picker");
        return this;
    }

    public void setOnDateTimeSelectionListener(OnSelectedListener listener) {
        onDateTimeSelection = listener;
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // set(year, month, day) keeps the hour, minute, second and milliseconds of the current
        // moment, so the reported value is the chosen day at the current time of day; monthOfYear
        // goes to Calendar unchanged, and Calendar counts months from 0.
        calendar.set(year, monthOfYear, dayOfMonth);
        if (onDateTimeSelection != null)
            onDateTimeSelection.getTime(calendar.getTimeInMillis());
    }

    public DateTimeUtil timePicker(FragmentActivity activity) {
        Calendar calendar = Calendar.getInstance();
        if (min != 0)
            calendar.setTimeInMillis(min);
        if (now == null)
            now = Calendar.getInstance();
        // Opens at the hour and minute of min, or of the current moment when min is 0; the false
        // argument asks for 12-hour mode.
        TimePickerDialog tpd = TimePickerDialog.newInstance(this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        // Only the time of day of min and max is used, since getTimePoint drops the date; e.g. a
        // max of tomorrow at 18:30 caps the picker at 18:30.
        if (min != 0)
            tpd.setMinTime(getTimePoint(min));
        if (max != 0)
            tpd.setMaxTime(getTimePoint(max));
        tpd.enableMinutes(enableMinuteSelection);
        tpd.show(activity.getSupportFragmentManager(), "time_picker");

        return this;
    }

    private Timepoint getTimePoint(Calendar now) {
        return new Timepoint(
                now.get(Calendar.HOUR_OF_DAY),
                now.get(Calendar.MINUTE),
                now.get(Calendar.SECOND)
        );
    }

    private Timepoint getTimePoint(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return new Timepoint(
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND)
        );
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The picked hour, minute and second are applied to today's date, and the milliseconds of
        // the current moment remain.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        if (onDateTimeSelection != null)
            onDateTimeSelection.getTime(calendar.getTimeInMillis());
    }

    public static long getInSecond(long time) {
        // Integer division truncates, e.g. 1999 ms gives 1.
        return time / 1000;
    }

    public static String getFormattedDate(long time) {
        return simpleDateFormat.format(new Date(time));
    }

    public static String getFullDateFormat(long time) {
        return simpleFullDateFormat.format(new Date(time));
    }

    public static String getYYYYMMDD(long time) {
        return YYYYMMDD.format(new Date(time));
    }

    /**
     * Joins the long date pattern and the 24-hour HH:mm:ss time with a single space.
     */
    public static String getFormattedFullDateTime(long time) {
        return
                simpleDateFormat.format(new Date(time))
                        + " "
                        + getFormattedTime(time)
                ;
    }

    public static String getFormattedDateTime(long time) {
        return simpleDateTimeFormat.format(new Date(time));
    }

    public static String getFormattedTime(long time) {
        return simpleTimeFormat.format(new Date(time));
    }

    public static String getFormattedTimeInHours(long time) {
        // Zero or negative times give an empty string instead of a formatted value.
        if (time <= 0)
            return "";
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        // Truncates to the whole hour, e.g. 14:37:12 formats as "14:00:00".
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return simpleTimeFormat.format(cal.getTime());

    }

    public DateTimeUtil setEnableMinuteSelection(boolean enableMinuteSelection) {
        this.enableMinuteSelection = enableMinuteSelection;
        return dateTimeUtil;
    }

    /**
     * Keeps the calendar day of date and takes hour, minute and second from time, e.g. a date at
     * 09:00 merged with a time at 18:45:30 gives that day at 18:45:30; milliseconds come from
     * date.
     */
    public static long getMergedTime(long date, long time) {
        Calendar calTime = Calendar.getInstance();
        calTime.setTimeInMillis(time);
        Calendar calDate = Calendar.getInstance();
        calDate.setTimeInMillis(date);
        calDate.set(Calendar.HOUR_OF_DAY, calTime.get(Calendar.HOUR_OF_DAY));
        calDate.set(Calendar.MINUTE, calTime.get(Calendar.MINUTE));
        calDate.set(Calendar.SECOND, calTime.get(Calendar.SECOND));
        return calDate.getTimeInMillis();
    }

    public static long dateAt(long time, int dayFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Days are added first, so month and year boundaries roll over, and only then is the
        // result moved to midnight; e.g. dayFromNow -1 gives the previous day at 00:00:00.
        // Milliseconds are not reset.
        calendar.add(Calendar.DAY_OF_MONTH, dayFromNow);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long timeAt(long time, int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Same day as time, at hour:00:00; the milliseconds of time stay.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long timeAt(int hour) {
        // Like timeAt(time, hour), but on today's date.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static long add(long time, int hoursFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Hours are added before truncating, so 23:45 plus 2 becomes 01:00:00 on the next day.
        calendar.add(Calendar.HOUR_OF_DAY, hoursFromNow);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Callback that receives the selected date or time in epoch millis from onDateSet or
     * onTimeSet.
     */
    public interface OnSelectedListener {
        void getTime(long timeInMil);
    }

}
