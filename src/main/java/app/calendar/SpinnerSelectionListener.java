/*
 * When the user picks a year in the spinner, the listener writes it into the selected and current
 * year holders, copies the selected month and day into the current ones, recomputes the weekday,
 * updates the date text and calls DatePickerActivity.updateCalendar with the full state. The
 * holders are Ref objects, so the values written here are visible to any other code holding the
 * same instances. Order matters: the weekday is derived from the new year, and the date text from
 * that weekday.
 */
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
    public final Ref.IntRef savedDay;
    public final Ref.IntRef selectedYear;
    public final View root;
    public final Spinner spinner;
    public final Ref.IntRef currentYear;
    public final Ref.IntRef currentMonth;
    public final Ref.IntRef selectedMonth;
    public final Ref.IntRef currentDay;
    public final Ref.IntRef selectedDay;
    public final Ref.IntRef selectedWeekday;
    public final Ref.IntRef spinnerIndex;
    public final Ref.IntRef firstSpinnerYear;
    public final Ref.IntRef previousColor;

    public final long startDate;
    public final long endDate;
    public final Ref.ObjectRef<TextView> currentView;

    /**
     * Constructor arguments arrive in a different order from the fields and from the
     * updateCalendar call. Most are Ref.IntRef, so only position separates them, and a swapped
     * argument still compiles.
     */
    public SpinnerSelectionListener(long startDate, long endDate, View root, Spinner spinner, DatePickerActivity activity, Ref.IntRef selectedYear, Ref.IntRef currentYear, Ref.IntRef currentMonth, Ref.IntRef selectedMonth, Ref.IntRef currentDay, Ref.IntRef selectedDay, Ref.IntRef selectedWeekday, Ref.IntRef savedDay, Ref.IntRef spinnerIndex, Ref.IntRef firstSpinnerYear, Ref.IntRef previousColor, Ref.ObjectRef<TextView> currentView) {
        this.selectedYear = selectedYear;
        this.spinner = spinner;
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.selectedMonth = selectedMonth;
        this.currentDay = currentDay;
        this.selectedDay = selectedDay;
        this.selectedWeekday = selectedWeekday;
        this.activity = activity;
        this.savedDay = savedDay;
        this.currentView = currentView;
        this.spinnerIndex = spinnerIndex;
        this.firstSpinnerYear = firstSpinnerYear;
        this.root = root;
        this.startDate = startDate;
        this.endDate = endDate;
        this.previousColor = previousColor;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The year comes from the selected item's text, not from position or id; for example a
        // label of 1445 parses to 1445. A label that is not a whole number makes parseInt throw
        // NumberFormatException.
        int year = Integer.parseInt(spinner.getSelectedItem().toString());
        // Both year holders receive the same value, so selectedYear and currentYear agree from
        // here on.
        selectedYear.element = year;
        currentYear.element = year;
        // currentMonth and currentDay take the selectedMonth and selectedDay values, so both pairs
        // agree before updateCalendar runs.
        currentMonth.element = selectedMonth.element;
        currentDay.element = selectedDay.element;
        // Runs after selectedYear is set, so it combines the newly chosen year with the unchanged
        // selectedMonth and selectedDay.
        selectedWeekday.element = DatePickerActivity.getWeekday(activity, selectedYear.element, selectedMonth.element, selectedDay.element);
        DatePickerBinding binding = activity.getBinding();
        // The date text is built from the weekday computed just above together with the selected
        // month and day; the year itself is not passed to formatDateText.
        binding.dateText.setText(DatePickerActivity.formatDateText(activity, selectedWeekday.element, selectedMonth.element, selectedDay.element));
        // The trailing true is passed on every selection. The argument list starts with the
        // current holders and ends with the selected ones, an order distinct from the highlightDay
        // call in DayNavListener.
        DatePickerActivity.updateCalendar(this.currentYear, this.currentMonth, this.currentDay, this.savedDay, this.currentView, this.spinnerIndex, this.selectedYear, this.firstSpinnerYear, this.spinner, this.activity, this.root, this.startDate, this.endDate, this.previousColor, this.selectedMonth, this.selectedDay, this.selectedWeekday, true);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
