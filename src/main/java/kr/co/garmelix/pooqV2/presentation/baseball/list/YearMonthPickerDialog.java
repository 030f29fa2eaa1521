/*
 * Lets the user pick a year and month, starting from the Calendar passed to newInstance. The
 * Calendar is stored in the fragment arguments, and onCreate reads it back, so it also survives
 * re-creation. Confirm sends the pair to the listener as a DatePickerDialog date with day 1, then
 * cancels the dialog.
 */
package kr.co.garmelix.pooqV2.presentation.baseball.list;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

import kr.co.garmelix.pooqV2.R;
import kr.co.garmelix.pooqV2.presentation.base.BaseDialog;

public class YearMonthPickerDialog extends BaseDialog {
    private DatePickerDialog.OnDateSetListener onDateSetListener;
    /**
     * Defaults to the current time; replaced by the argument Calendar in onCreate when arguments
     * exist.
     */
    public Calendar calendar = Calendar.getInstance();

    private void onCancelClick(View view) {
        getDialog().cancel();
    }

    private void onConfirmClick(NumberPicker pickerYear, NumberPicker pickerMonth, View view) {
        if (onDateSetListener != null) {
            // No DatePicker exists here, so null is passed. The month is the picker value 1–12,
            // not the zero-based Calendar month, and the day is always 1.
            onDateSetListener.onDateSet(null, pickerYear.getValue(), pickerMonth.getValue(), 1);
        }
        getDialog().cancel();
    }

    public static YearMonthPickerDialog newInstance(Calendar calendar) {
        YearMonthPickerDialog dialog = new YearMonthPickerDialog();
        Bundle bundle = new Bundle();
        // Stored as a Serializable argument so the fragment can be rebuilt from its arguments.
        bundle.putSerializable("calendar", calendar);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnDateSetListener(DatePickerDialog.OnDateSetListener onDateSetListener) {
        this.onDateSetListener = onDateSetListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            calendar = (Calendar) this.getArguments().getSerializable("calendar");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_year_month_picker, null);

        TextView btnConfirm = view.findViewById(R.id.btn_confirm);
        TextView btnCancel = view.findViewById(R.id.btn_cancel);
        NumberPicker pickerMonth = view.findViewById(R.id.picker_month);
        NumberPicker pickerYear = view.findViewById(R.id.picker_year);

        btnCancel.setOnClickListener(view1 -> onCancelClick(view1));
        btnConfirm.setOnClickListener(view1 -> onConfirmClick(pickerYear, pickerMonth, view1));

        //연, 월 설정하기
        Calendar currentCal = Calendar.getInstance();
        int currentYear = currentCal.get(Calendar.YEAR);

        // Years are limited to one before and one after the current year: if the current year is
        // Y, the picker offers Y-1 to Y+1.
        pickerYear.setMinValue(currentYear - 1);
        pickerYear.setMaxValue(currentYear + 1);
        pickerYear.setValue(calendar.get(Calendar.YEAR));
        pickerMonth.setMinValue(1);
        pickerMonth.setMaxValue(12);
        // Calendar.MONTH is zero-based, so March (2) shows as 3.
        pickerMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        //시작과 끝에서 되돌아가게 할지 설정
        pickerMonth.setWrapSelectorWheel(false);

        alert.setView(view);

        return alert.create();
    }
}
