package app.calendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import app.binding.DatePickerBinding;
import com.renbelix.hijrisolarcal.DatePickerActivity;

// Applies the year chosen in the spinner and redraws the calendar.
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final DatePickerActivity activity;
    public final f0.f resultField;
    public final f0.f yearField;
    public final View view;
    public final Spinner spinner;
    public final f0.f field5;
    public final f0.f field6;
    public final f0.f field8;
    public final f0.f field7;
    public final f0.f field9;
    public final f0.f field10;
    public final f0.f field11;
    public final f0.f field12;
    public final f0.f field13;

    public final long nowMillis;
    public final long cutoffMillis;
    public final f0.g_2 dateState;

    /**
     * Parameters map by position, not by number: dateField4 fills field8, dateField5 fills field7
     * and dateField8 fills resultField.
     */
    public SpinnerSelectionListener(long nowMillis, long cutoffMillis, View view, Spinner spinner, DatePickerActivity datePickerActivity, f0.f dateField, f0.f dateField2, f0.f dateField3, f0.f dateField4, f0.f dateField5, f0.f dateField6, f0.f dateField7, f0.f dateField8, f0.f dateField9, f0.f dateField10, f0.f dateField11, f0.g_2 settingsHolder) {
        this.yearField = dateField;
        this.spinner = spinner;
        this.field5 = dateField2;
        this.field6 = dateField3;
        this.field8 = dateField4;
        this.field7 = dateField5;
        this.field9 = dateField6;
        this.field10 = dateField7;
        this.activity = datePickerActivity;
        this.resultField = dateField8;
        this.dateState = settingsHolder;
        this.field11 = dateField9;
        this.field12 = dateField10;
        this.view = view;
        this.nowMillis = nowMillis;
        this.cutoffMillis = cutoffMillis;
        this.field13 = dateField11;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        f0.f dateField = this.yearField;
        // The year comes from the selected item's text, not from the position argument. The text
        // must be a plain integer, or parseInt throws NumberFormatException.
        int ky = Integer.parseInt(spinner.getSelectedItem().toString());
        dateField.a = ky;
        field5.a = ky;
        // field6 and field7 take the current field8 and field9 values, so both pairs agree before
        // updateCalendar runs.
        field6.a = field8.a;
        field7.a = field9.a;
        // Runs after yearField is set, so it combines the newly chosen year with the unchanged
        // field8 and field9.
        field10.a = DatePickerActivity.getWeekday(activity, dateField.a, field8.a, field9.a);
        DatePickerBinding binding = activity.getBinding();
        binding.result.setText(DatePickerActivity.formatDateText(activity, field10.a, field8.a, field9.a));
        // Runs last, after every field and the result text have been updated.
        DatePickerActivity.updateCalendar(this.field5, this.field6, this.field7, this.resultField, this.dateState, this.field11, dateField, this.field12, this.spinner, this.activity, this.view, this.nowMillis, this.cutoffMillis, this.field13, this.field8, this.field9, this.field10, true);
    }

    /**
     * Clearing the selection leaves all fields and the display as they are.
     */
    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
