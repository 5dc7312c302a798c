/*
 * Shows a date picker for one end of a start–end range and reports the resulting pair of times.
 * readArguments records which end is being edited and seeds the picker with that time, or with
 * today. createDialog builds the picker and caps it at the end of today. dateSetListener turns the
 * picked day into a whole-day boundary, repairs the other end if it is missing or out of order,
 * and passes both strings to OnDateSetCallback. startTime and endTime carry the range through
 * these steps.
 */
package com.albefen.lcyg.czb.common.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.DatePicker;

import com.albefen.lcyg.czb.core.base.BaseDialogFragment;
import com.albefen.lcyg.czb.core.utils.DateUtils;
import com.albefen.lcyg.fbj.R;

import java.util.Calendar;
import java.util.Date;

public class DateDialogFragment extends BaseDialogFragment {

    /**
     * year, month and day seed the picker; month is zero-based, as Calendar.MONTH returns it.
     */
    private int year;

    private int month;

    private int day;

    /** 起始时间 */
    private String startTime;

    /** 结束时间 */
    private String endTime;

    /**
     * True when the picked day replaces the start of the range, false when it replaces the end.
     */
    private boolean isStartTime;

    /**
     * Read from the "dValue" argument; 3 is used when the key is absent.
     */
    private int rangeDays;

    private OnDateSetCallback dateSetCallback;

    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            // DatePicker months start at 0, so one is added: a picked month of 4 is written as 5.
            String date = year + "-" + (month + 1) + "-" + dayOfMonth;

            if (isStartTime) {
                // The start takes 00:00:00 and the end 23:59:59, so the range covers whole days.
                startTime = DateUtils.normalizeDateTime(date + " 00:00:00");
            } else {
                endTime = DateUtils.normalizeDateTime(date + " 23:59:59");
            }

            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                long startKey = DateUtils.toTimeKey(startTime);
                long endKey = DateUtils.toTimeKey(endTime);

                // If the range is inverted, the other end moves to the picked day, giving a
                // one-day range. Moving the start to the 10th while the end is the 8th, for
                // example, makes both ends the 10th.
                if (startKey > endKey) {
                    if (isStartTime) {
                        endTime = DateUtils.normalizeDateTime(date + " 23:59:59");
                    } else {
                        startTime = DateUtils.normalizeDateTime(date + " 00:00:00");
                    }
                }

                if (dateSetCallback != null) {
                    // year, month and dayOfMonth are passed on exactly as the picker gave them, so
                    // month is still zero-based.
                    dateSetCallback.onDateSet(year, month, dayOfMonth, startTime, endTime);
                }
            } else {
                // When the other end was empty, it is filled with the same picked day, so the
                // callback receives a one-day range.
                if (isStartTime) {
                    endTime = DateUtils.normalizeDateTime(date + " 23:59:59");
                } else {
                    startTime = DateUtils.normalizeDateTime(date + " 00:00:00");
                }

                if (dateSetCallback != null) {
                    dateSetCallback.onDateSet(year, month, dayOfMonth, startTime, endTime);
                }
            }
        }
    };

    /**
     * Sets no "dValue", so readArguments falls back to a rangeDays of 3.
     */
    public static DateDialogFragment newInstance(boolean isStartTime, String startTime, String endTime) {

        DateDialogFragment timeDlg = new DateDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isStartTime", isStartTime);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        timeDlg.setArguments(args);

        return timeDlg;
    }

    public static DateDialogFragment newInstanceWithRange(boolean isStartTime, String startTime, String endTime,
                                                          int rangeDays) {

        DateDialogFragment timeDlg = new DateDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isStartTime", isStartTime);
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        args.putInt("dValue", rangeDays);
        timeDlg.setArguments(args);

        return timeDlg;
    }

    @Override
    protected void readArguments(Bundle arguments, Bundle savedInstanceState) {
        // The calendar starts at now and is used unchanged when arguments are missing, when the
        // edited time is empty, or when parsing gives null.
        final Calendar c = Calendar.getInstance();

        if (arguments != null) {
            isStartTime = arguments.getBoolean("isStartTime");
            startTime = arguments.getString("startTime");
            endTime = arguments.getString("endTime");
            rangeDays = arguments.getInt("dValue", 3);

            Date date = null;
            if (isStartTime) {
                if (!TextUtils.isEmpty(startTime)) {
                    date = DateUtils.parseDateTime(startTime);
                }
            } else {
                if (!TextUtils.isEmpty(endTime)) {
                    date = DateUtils.parseDateTime(endTime);
                }
            }

            if (date != null) {
                c.setTime(date);
            }
        }

        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Replaces the whole arguments bundle, so any "dValue" set earlier is dropped.
     */
    public void setArgs(boolean isStartTime, String startTime, String endTime) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isStartTime", isStartTime);
        arguments.putString("startTime", startTime);
        arguments.putString("endTime", endTime);
        setArguments(arguments);
    }

    public void setArgsWithRange(boolean isStartTime, String startTime, String endTime, int rangeDays) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("isStartTime", isStartTime);
        arguments.putString("startTime", startTime);
        arguments.putString("endTime", endTime);
        arguments.putInt("dValue", rangeDays);
        setArguments(arguments);
    }

    public void setOnDateSetCallback(OnDateSetCallback callback) {
        this.dateSetCallback = callback;
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog may be null before the dialog exists; in that case the button is not coloured.
        DatePickerDialog dialog = (DatePickerDialog) getDialog();

        final Button positiveButton = dialog != null ?
                dialog.getButton(Dialog.BUTTON_POSITIVE) : null;

        if (positiveButton != null) {
            positiveButton.setTextColor(getResources().getColor(R.color.colorRed));
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Dialog createDialog(Bundle savedInstanceState) {
        // Setting the maximum to 23:59:59 today keeps today selectable while blocking every later
        // day.
        DatePickerDialog dialog = new DatePickerDialog(activity, dateSetListener, year, month, day);
        Calendar maxDay = Calendar.getInstance();
        maxDay.set(Calendar.HOUR_OF_DAY, 23);
        maxDay.set(Calendar.MINUTE, 59);
        maxDay.set(Calendar.SECOND, 59);
        dialog.getDatePicker().setMaxDate(maxDay.getTimeInMillis());
        return dialog;
    }

    @Override
    public void initView() {
    }

    public interface OnDateSetCallback {
        void onDateSet(int year, int month, int dayOfMonth, String newStartTime, String newEndTime);
    }

}
