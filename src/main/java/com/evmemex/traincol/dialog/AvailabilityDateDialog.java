package com.evmemex.traincol.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmemex.traincol.R;
import com.evmemex.traincol.listener.iRangDateClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks a check-in and a check-out date. Done hands the callback a list of exactly two dates,
 * check-in first and check-out second, each at midnight; the check-out may be the same day but not
 * earlier. Cancel reports nagativeClick. It cannot be closed by the back key or by touching
 * outside, so the callback always hears one of the two.
 */
public class AvailabilityDateDialog extends BaseDialog {

    @BindView(R.id.dpCheckIn)
    DatePicker dpCheckIn;
    @BindView(R.id.dpCheckOut)
    DatePicker dpCheckOut;
    @BindView(R.id.btnCancel)
    AppCompatButton btnCancel;
    @BindView(R.id.btnDone)
    AppCompatButton btnDone;

    iRangDateClick callBack;

    public void setCallBack(iRangDateClick callBack) {
        this.callBack = callBack;
    }

    public AvailabilityDateDialog() {

    }

    /**
     * The callback must be set, because both buttons call it without a null check.
     */
    public static AvailabilityDateDialog newInstance(iRangDateClick iRangDateClick) {
        AvailabilityDateDialog fragment = new AvailabilityDateDialog();
        fragment.setCallBack(iRangDateClick);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_availability_date, container, false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The picked day at 00:00:00.000 local time.
     */
    private Date getDate(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return calendar.getTime();
    }

    @OnClick({R.id.btnCancel, R.id.btnDone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                callBack.nagativeClick();
                dismiss();
                break;
            case R.id.btnDone:
                Date checkIn = getDate(dpCheckIn);
                Date checkOut = getDate(dpCheckOut);
                if (checkOut.before(checkIn)) {
                    showSnackBar(dpCheckOut, getString(R.string.date_dialog_check_out_before_check_in));
                    return;
                }
                List<Date> dateList = new ArrayList<>();
                dateList.add(checkIn);
                dateList.add(checkOut);
                // The callback runs before dismiss.
                callBack.positiveClick(dateList);
                dismiss();
                break;
        }
    }
}
