// Stand-in for jzxiang TimePickerDialog 1.0 (not served): a dialog fragment with the platform's date picker, limited to the min/max time, that hands the chosen date to the builder's callback.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Builder config = new Builder();

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // One platform DatePicker replaces the library's wheel views, so only year, month and day
        // can ever be chosen.
        DatePicker picker = new DatePicker(requireContext());
        if (config.minMillseconds > 0) {
            picker.setMinDate(config.minMillseconds);
        }
        if (config.maxMillseconds > 0) {
            picker.setMaxDate(config.maxMillseconds);
        }
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(config.title)
                .setView(picker)
                .setNegativeButton(config.cancelText, null)
                .setPositiveButton(config.sureText, (d, which) -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                    if (config.callBack != null) {
                        config.callBack.onDateSet(this, calendar.getTimeInMillis());
                    }
                })
                .create();
        if (config.themeColor != 0) {
            dialog.setOnShowListener(d -> {
                for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                    Button button = dialog.getButton(which);
                    if (button != null) {
                        button.setTextColor(config.themeColor);
                    }
                }
            });
        }
        return dialog;
    }

    /** The picker's settings; a built dialog keeps reading them, so setCallBack(null) also reaches it. */
    public static class Builder {
        private String title;
        private String cancelText;
        private String sureText;
        private int themeColor;
        private long minMillseconds;
        private long maxMillseconds;
        private OnDateSetListener callBack;

        /** Only YEAR_MONTH_DAY exists, the date picker's fields. */
        public Builder setType(Type type) {
            // The argument is ignored; in the library the Type picks which wheels appear, for
            // example ALL or HOURS_MINS.
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelStringId(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setSureStringId(String sureText) {
            this.sureText = sureText;
            return this;
        }

        /** Unit labels after the wheel numbers; the platform picker shows none. */
        public Builder setYearText(String yearText) {
            return this;
        }

        public Builder setMonthText(String monthText) {
            return this;
        }

        public Builder setDayText(String dayText) {
            return this;
        }

        /** Colours the dialog's buttons. */
        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        /** Wheel text colours; the platform picker keeps its own. */
        public Builder setWheelItemTextNormalColor(int color) {
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            this.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            this.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
