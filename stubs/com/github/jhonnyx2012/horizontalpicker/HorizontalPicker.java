// Stand-in for the horizontal day picker's HorizontalPicker: a View with the month and year of
// the selected day over a horizontal row of days, from `offset` days before today for `days`
// days. Tapping a day selects it and reports it to the DatePickerListener as a joda DateTime at
// the start of that day; setDate selects a day without reporting it. While the row is dragged
// the month shows the first day in view. Configured with chained setters, then init().
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its month header and day row in code instead of inflating a layout. init() must run after
 * the chained setters, because it creates the Day list and the adapter from offset and daysCount.
 * Colour setters called after init still apply, since the adapter reads the fields each time a
 * cell is bound. A day tapped, or a day passed to setDate, that lies outside the built range is
 * ignored.
 */
public class HorizontalPicker extends LinearLayout implements HorizontalPickerListener {

    private final TextView monthView;
    private final RecyclerView dayRow;
    private final LinearLayoutManager layoutManager;
    private final List<Day> days = new ArrayList<>();
    private DatePickerListener listener;
    private boolean dragging;

    private int offset = 3;
    private int daysCount = 120;
    private int dateSelectedColor = Color.DKGRAY;
    private int dateSelectedTextColor = Color.WHITE;
    private int monthAndYearTextColor = Color.DKGRAY;
    private int todayDateBackgroundColor = Color.LTGRAY;
    private int unselectedDayTextColor = Color.DKGRAY;
    private int dayOfWeekTextColor = Color.GRAY;

    public HorizontalPicker(Context context) {
        this(context, null);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(8);
        header.setPadding(padding, padding / 2, padding, padding / 2);
        monthView = new TextView(context);
        monthView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        header.addView(monthView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dayRow = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        dayRow.setLayoutManager(layoutManager);
        dayRow.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    onDraggingPicker();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && dragging) {
                    onStopDraggingPicker();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dragging) showMonthInView();
            }
        });
        addView(dayRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public HorizontalPicker setListener(DatePickerListener listener) {
        this.listener = listener;
        return this;
    }

    /** How many days before today the row starts. */
    public HorizontalPicker setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /** How many days the row holds. */
    public HorizontalPicker setDays(int days) {
        this.daysCount = days;
        return this;
    }

    public HorizontalPicker setDateSelectedColor(int color) {
        this.dateSelectedColor = color;
        return this;
    }

    public HorizontalPicker setDateSelectedTextColor(int color) {
        this.dateSelectedTextColor = color;
        return this;
    }

    public HorizontalPicker setMonthAndYearTextColor(int color) {
        this.monthAndYearTextColor = color;
        return this;
    }

    /** This stand-in has no "Today" button; the colour is not used. */
    public HorizontalPicker setTodayButtonTextColor(int color) {
        return this;
    }

    public HorizontalPicker setTodayDateBackgroundColor(int color) {
        this.todayDateBackgroundColor = color;
        return this;
    }

    public HorizontalPicker setUnselectedDayTextColor(int color) {
        this.unselectedDayTextColor = color;
        return this;
    }

    public HorizontalPicker setDayOfWeekTextColor(int color) {
        this.dayOfWeekTextColor = color;
        return this;
    }

    /** This stand-in has no "Today" button, as if {@code show} were always false. */
    public HorizontalPicker showTodayButton(boolean show) {
        return this;
    }

    /** Builds the row of days with the settings made so far and shows today's month. */
    public void init() {
        days.clear();
        // The row begins offset days before today. If today falls outside the row (a negative
        // offset, or daysCount no larger than offset), the month text stays empty and nothing is
        // scrolled.
        DateTime first = new DateTime().withTimeAtStartOfDay().minusDays(offset);
        for (int i = 0; i < daysCount; i++) {
            days.add(new Day(first.plusDays(i)));
        }
        monthView.setTextColor(monthAndYearTextColor);
        dayRow.setAdapter(new DayAdapter());
        Day today = dayOf(new DateTime());
        if (today != null) {
            onMonthChanges(today);
            scrollTo(days.indexOf(today));
        }
    }

    /** Selects the day of {@code date} and brings it into view, without telling the listener. */
    public void setDate(DateTime date) {
        Day day = dayOf(date);
        if (day == null) return;
        select(day);
        onMonthChanges(day);
        scrollTo(days.indexOf(day));
    }

    @Override
    public void onDateSelected(Day item) {
        select(item);
        onMonthChanges(item);
        if (listener != null) listener.onDateSelected(item.getDate());
    }

    @Override
    public void onMonthChanges(Day selectedDay) {
        monthView.setText(selectedDay.getDate().toString("MMMM yyyy"));
    }

    @Override
    public void onDraggingPicker() {
        dragging = true;
    }

    @Override
    public void onStopDraggingPicker() {
        dragging = false;
        showMonthInView();
    }

    private void showMonthInView() {
        int first = layoutManager.findFirstVisibleItemPosition();
        if (first != RecyclerView.NO_POSITION && first < days.size()) onMonthChanges(days.get(first));
    }

    private Day dayOf(DateTime date) {
        for (Day day : days) {
            if (day.getDate().toLocalDate().equals(date.toLocalDate())) return day;
        }
        return null;
    }

    private void select(Day selected) {
        for (Day day : days) day.setSelected(day == selected);
        if (dayRow.getAdapter() != null) dayRow.getAdapter().notifyDataSetChanged();
    }

    /** Scrolls so that the day at {@code index} is in the middle of the row once it is laid out. */
    private void scrollTo(int index) {
        // Posted so that the row has its width when the scroll runs; the centring assumes every
        // cell is exactly 48dp wide, as onCreateViewHolder makes them.
        dayRow.post(() -> layoutManager.scrollToPositionWithOffset(index, Math.max(0, (dayRow.getWidth() - dp(48)) / 2)));
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private final class DayAdapter extends RecyclerView.Adapter<DayHolder> {

        @NonNull
        @Override
        public DayHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout cell = new LinearLayout(parent.getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(0, dp(4), 0, dp(8));
            cell.setLayoutParams(new RecyclerView.LayoutParams(dp(48), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView weekDay = new TextView(parent.getContext());
            weekDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            weekDay.setGravity(Gravity.CENTER);
            cell.addView(weekDay, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView number = new TextView(parent.getContext());
            number.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            number.setGravity(Gravity.CENTER);
            cell.addView(number, new LayoutParams(dp(36), dp(36)));
            DayHolder holder = new DayHolder(cell, weekDay, number);
            cell.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) onDateSelected(days.get(position));
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull DayHolder holder, int position) {
            Day day = days.get(position);
            holder.weekDay.setText(day.getDate().toString("EEE").toUpperCase());
            holder.weekDay.setTextColor(dayOfWeekTextColor);
            holder.number.setText(day.getDate().toString("d"));
            if (day.isSelected()) {
                holder.number.setTextColor(dateSelectedTextColor);
                holder.number.setBackground(circle(dateSelectedColor));
            } else if (day.isToday()) {
                holder.number.setTextColor(unselectedDayTextColor);
                holder.number.setBackground(circle(todayDateBackgroundColor));
            } else {
                holder.number.setTextColor(unselectedDayTextColor);
                holder.number.setBackground(null);
            }
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        private GradientDrawable circle(int color) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(color);
            return drawable;
        }
    }

    private static final class DayHolder extends RecyclerView.ViewHolder {
        final TextView weekDay;
        final TextView number;

        DayHolder(LinearLayout cell, TextView weekDay, TextView number) {
            super(cell);
            this.weekDay = weekDay;
            this.number = number;
        }
    }
}
