package gavl.com.cdplprimarysales.functions;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import java.util.Calendar;

public class SelectDateFragment extends DialogFragment implements
        DatePickerDialog.OnDateSetListener {

    public TextView txtDate;
    long minDate, maxdate;

    /**
     * The system recreates the fragment (rotation, process restore) with this empty constructor; the
     * field is found again by the id kept in the arguments, and both bounds are then 0 (no limit).
     */
    public SelectDateFragment() {
    }

    public SelectDateFragment(TextView txtDate, long minDate, long maxdate) {

        this.txtDate = txtDate;
        this.maxdate = maxdate;
        this.minDate = minDate;
        Bundle args = new Bundle();
        args.putInt("field", txtDate.getId());
        setArguments(args);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        if (txtDate == null) {
            txtDate = (TextView) getActivity().findViewById(getArguments().getInt("field"));
        }
        // Do something with the date chosen by the user
        populateSetDate(year, month, day);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the current time as the default values for the picker
        final Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // Create a new instance of DatePickerDialog and return it
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, year, month, day);
        // A bound of 0 means "no limit", so the epoch instant itself can't be used as a minimum or
        // maximum.
        if (minDate != 0) {
            dialog.getDatePicker().setMinDate(minDate);
        }
        if (maxdate != 0) {
            dialog.getDatePicker().setMaxDate(maxdate);
        }
        return dialog;
    }

    public void populateSetDate(int year, int month, int day) {
        // The picker delivers zero-based months
        month = month + 1;
        String mmfinal, ddfinal;
        // Single-digit months and days are zero-padded to produce dd/MM/yyyy; e.g. 5 March 2024
        // gives "05/03/2024".
        if (String.valueOf(month).length() < 2 && String.valueOf(day).length() < 2) {
            mmfinal = "0" + month;
            ddfinal = "0" + day;
            txtDate.setText(ddfinal + "/" + mmfinal + "/" + year);

        } else if (String.valueOf(month).length() < 2) {
            mmfinal = "0" + month;
            txtDate.setText(day + "/" + mmfinal + "/" + year);
        } else if (String.valueOf(day).length() < 2) {
            ddfinal = "0" + day;
            // Reaching this branch means the month already has two digits, so it is used as it is.
            txtDate.setText(ddfinal + "/" + month + "/" + year);
        } else {
            mmfinal = month + "";
            txtDate.setText(day + "/" + mmfinal + "/" + year);
        }

    }
}
