// Stand-in for MaterialDateRangePicker's DatePickerDialog (com.borax12.materialdaterangepicker, served
// only by JitPack/JCenter): a dialog fragment with a "From" and a "To" date picker that hands both dates
// (months 0-based) to its OnDateSetListener when OK is tapped.
package com.borax12.materialdaterangepicker.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {

    private OnDateSetListener callBack;
    private int year, monthOfYear, dayOfMonth;
    private int yearEnd, monthOfYearEnd, dayOfMonthEnd;
    private boolean vibrate = true;

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth,
                                               int yearEnd, int monthOfYearEnd, int dayOfMonthEnd) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        dialog.yearEnd = yearEnd;
        dialog.monthOfYearEnd = monthOfYearEnd;
        dialog.dayOfMonthEnd = dayOfMonthEnd;
        return dialog;
    }

    /** Whether changing a date gives haptic feedback. */
    public void vibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        DatePicker.OnDateChangedListener feedback = (view, y, m, d) -> {
            if (vibrate) view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        };
        // Unlike the library's dialog, which draws its own calendar views under From and To tabs,
        // this stub stacks two platform DatePicker widgets in one scrolling column.
        DatePicker start = new DatePicker(context);
        start.init(year, monthOfYear, dayOfMonth, feedback);
        DatePicker end = new DatePicker(context);
        end.init(yearEnd, monthOfYearEnd, dayOfMonthEnd, feedback);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView fromLabel = new TextView(context);
        fromLabel.setText("From");
        TextView toLabel = new TextView(context);
        toLabel.setText("To");
        layout.addView(fromLabel);
        layout.addView(start);
        layout.addView(toLabel);
        layout.addView(end);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);

        return new AlertDialog.Builder(context)
                .setView(scrollView)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The picked range is kept, so the dialog reopens on it.
                    year = start.getYear();
                    monthOfYear = start.getMonth();
                    dayOfMonth = start.getDayOfMonth();
                    yearEnd = end.getYear();
                    monthOfYearEnd = end.getMonth();
                    dayOfMonthEnd = end.getDayOfMonth();
                    if (callBack != null) {
                        callBack.onDateSet(this, year, monthOfYear, dayOfMonth, yearEnd, monthOfYearEnd, dayOfMonthEnd);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }
}
