// Stand-in for the month-and-year picker: a dialog with a month wheel and/or a year wheel that reports the chosen pair.
package com.whiteelephant.monthpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;

public class MonthPickerDialog {
    private final AlertDialog dialog;

    private MonthPickerDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public interface OnDateSetListener {
        void onDateSet(int selectedMonth, int selectedYear);
    }

    public static class Builder {
        private final Context context;
        private final OnDateSetListener listener;
        private final int year;
        private final int month;
        private int minYear;
        private int maxYear;
        private boolean monthOnly;
        private boolean yearOnly;
        private String title;

        /** Until setYearRange is called, the only year offered is the given one. */
        public Builder(Context context, OnDateSetListener listener, int year, int month) {
            this.context = context;
            this.listener = listener;
            this.year = year;
            this.month = month;
            minYear = year;
            maxYear = year;
        }

        public Builder showMonthOnly() {
            monthOnly = true;
            return this;
        }

        public Builder showYearOnly() {
            yearOnly = true;
            return this;
        }

        public Builder setYearRange(int minYear, int maxYear) {
            this.minYear = minYear;
            this.maxYear = maxYear;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Month values run from 0 (January) to 11. */
        public MonthPickerDialog build() {
            NumberPicker monthPicker = new NumberPicker(context);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setDisplayedValues(Arrays.copyOf(DateFormatSymbols.getInstance().getMonths(), 12));
            monthPicker.setValue(month);
            NumberPicker yearPicker = new NumberPicker(context);
            yearPicker.setMinValue(minYear);
            yearPicker.setMaxValue(maxYear);
            yearPicker.setValue(year);

            LinearLayout layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            if (!yearOnly) {
                layout.addView(monthPicker);
            }
            if (!monthOnly) {
                layout.addView(yearPicker);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setView(layout)
                    .setPositiveButton(android.R.string.ok, (dialogInterface, which) ->
                            listener.onDateSet(monthPicker.getValue(), yearPicker.getValue()))
                    .setNegativeButton(android.R.string.cancel, null);
            if (title != null) {
                builder.setTitle(title);
            }
            return new MonthPickerDialog(builder.create());
        }
    }
}
