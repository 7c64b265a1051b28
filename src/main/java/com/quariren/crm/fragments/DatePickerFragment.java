package com.quariren.crm.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.quariren.crm.interfaces.DateSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date picker that opens on today's date and reports the chosen date as text to the listener,
 * tagged with the caller's tag.
 */
public class DatePickerFragment extends DialogFragment implements
        DatePickerDialog.OnDateSetListener {


    String selecteddate;
    TextView tv;
    DateSelectListener listener;
    String tag;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current date as the default date in the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    /**
     * Without setListner (a picker the system re-creates has none), the date is not reported. The
     * month arrives zero-based, so month 2 formats as "Mar".
     */
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Do something with the date chosen by the user
        Log.d("date", day + "-" + month + "-" + year);
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DATE, day);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.YEAR, year);


        // Locale.ENGLISH keeps month abbreviations the same on any device language.
        SimpleDateFormat spf = new SimpleDateFormat("d-MMM-yyyy", Locale.ENGLISH);
        String stringDate = spf.format(cal.getTime());
        Log.d("string date", stringDate + "");
        selecteddate = stringDate;
        if (tv != null) {
            tv.setText(selecteddate);
        }

        if (listener != null) {
            listener.onDateSlect(selecteddate, tag);
        }
    }


    /**
     * Returns null until a date has been picked.
     */
    public String getDate() {
        return selecteddate;

    }

    /**
     * The tag is passed back with the date so that one listener can tell several pickers apart.
     */
    public void setListner(DateSelectListener listener, String tag) {
        this.listener = listener;
        this.tag = tag;
    }
}
