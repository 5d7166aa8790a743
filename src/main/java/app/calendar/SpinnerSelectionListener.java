package app.calendar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import app.binding.DatePickerBinding;
import com.renbelix.hijrisolarcal.DatePickerActivity;
import kotlin.jvm.internal.Ref;

// Applies the year chosen in the spinner and redraws the calendar.
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final DatePickerActivity activity;
    public final Ref.IntRef resultField;
    public final Ref.IntRef yearField;
    public final View view;
    public final Spinner spinner;
    public final Ref.IntRef field5;
    public final Ref.IntRef field6;
    public final Ref.IntRef field8;
    public final Ref.IntRef field7;
    public final Ref.IntRef field9;
    public final Ref.IntRef field10;
    public final Ref.IntRef field11;
    public final Ref.IntRef field12;
    public final Ref.IntRef field13;

    public final long nowMillis;
    public final long cutoffMillis;
    public final Ref.ObjectRef<TextView> dateState;

    /**
     * Parameters map by position, not by number: dateField4 fills field8, dateField5 fills field7
     * and dateField8 fills resultField.
     */
    public SpinnerSelectionListener(long nowMillis, long cutoffMillis, View view, Spinner spinner, DatePickerActivity datePickerActivity, Ref.IntRef dateField, Ref.IntRef dateField2, Ref.IntRef dateField3, Ref.IntRef dateField4, Ref.IntRef dateField5, Ref.IntRef dateField6, Ref.IntRef dateField7, Ref.IntRef dateField8, Ref.IntRef dateField9, Ref.IntRef dateField10, Ref.IntRef dateField11, Ref.ObjectRef<TextView> settingsHolder) {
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
        Ref.IntRef dateField = this.yearField;
        // The year comes from the selected item's text, not from the position argument. The text
        // must be a plain integer, or parseInt throws NumberFormatException.
        int ky = Integer.parseInt(spinner.getSelectedItem().toString());
        dateField.element = ky;
        field5.element = ky;
        // field6 and field7 take the current field8 and field9 values, so both pairs agree before
        // updateCalendar runs.
        field6.element = field8.element;
        field7.element = field9.element;
        // Runs after yearField is set, so it combines the newly chosen year with the unchanged
        // field8 and field9.
        field10.element = DatePickerActivity.getWeekday(activity, dateField.element, field8.element, field9.element);
        DatePickerBinding binding = activity.getBinding();
        binding.dateText.setText(DatePickerActivity.formatDateText(activity, field10.element, field8.element, field9.element));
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
