// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by any registry:
// holds the selected date.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Reports the stored date, or now if unset, with a null view.
 */
public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener timeSelectListener;
    private Calendar date;

    public TimePickerView(Params params, OnTimeSelectListener timeSelectListener, Calendar date) {
        super(params);
        this.timeSelectListener = timeSelectListener;
        this.date = date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }

    @Override
    public void returnData() {
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect((date == null ? Calendar.getInstance() : date).getTime(), null);
        }
    }
}
