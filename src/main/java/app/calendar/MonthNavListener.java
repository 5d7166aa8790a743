package app.calendar;

import android.text.format.Time;
import android.view.View;
import android.widget.Spinner;

import calendar.CalendarUtils;
import com.renbelix.hijrisolarcal.DatePickerActivity;
import kotlin.jvm.internal.Ref;

import java.io.Serializable;

/**
 * Click handler shared by the picker's navigation buttons. Field names follow the year
 * buttons (modes 0 and 1); the month buttons (modes 2 and 3) hold the month, the year and
 * the year limit in the first three fields, and the "today" button (mode 4) fills the
 * fields in the order of its own constructor.
 */
public final class MonthNavListener implements View.OnClickListener {

    /**
     * 0 and 1 step the year, 2 and 3 step the month; 4 and any other value jump to today.
     */
    public final int mode;
    public final Ref.IntRef currentYear;
    public final Ref.IntRef yearLimit;
    public final Ref.IntRef currentMonth;
    public final DatePickerActivity activity;
    public final Ref.ObjectRef currentView;
    public final Ref.IntRef currentDay;
    public final Serializable selectedWeekday;
    public final Ref.IntRef savedDay;
    public final Ref.IntRef spinnerIndex;
    public final Ref.IntRef selectedYear;
    public final Spinner spinner;
    public final View root;
    public final long startDate;
    public final long endDate;
    public final Ref.IntRef firstSpinnerYear;
    public final Ref.IntRef previousColor;
    public final Ref.IntRef selectedMonth;
    public final Ref.IntRef selectedDay;

    public MonthNavListener(Ref.IntRef currentYear, Ref.IntRef currentMonth, Ref.IntRef currentDay,
                            DatePickerActivity activity, Ref.ObjectRef txtDate, Ref.IntRef savedDay,
                            Ref.ObjectRef currentView, Ref.IntRef spinnerIndex, Ref.IntRef selectedYear,
                            Ref.IntRef firstSpinnerYear, Spinner spinner, View root,
                            long startDate, long endDate,
                            Ref.IntRef previousColor, Ref.IntRef selectedMonth, Ref.IntRef selectedDay,
                            Ref.IntRef selectedWeekday) {
        // Fields here are filled in a different order from the other constructor; onViewClick maps
        // them back to their meaning.
        mode = 4;
        this.currentYear = currentYear;
        this.yearLimit = currentMonth;
        this.currentMonth = currentDay;
        this.activity = activity;
        this.currentView = txtDate;
        this.currentDay = savedDay;
        this.selectedWeekday = currentView;
        this.savedDay = spinnerIndex;
        this.spinnerIndex = selectedYear;
        this.selectedYear = firstSpinnerYear;
        this.spinner = spinner;
        this.root = root;
        this.startDate = startDate;
        this.endDate = endDate;
        this.firstSpinnerYear = previousColor;
        this.previousColor = selectedMonth;
        this.selectedMonth = selectedDay;
        this.selectedDay = selectedWeekday;
    }

    // The year buttons pass startYear or endYear as yearLimit; the month buttons pass
    // currentMonth, currentYear and startYear or endYear as the first three arguments.
    public MonthNavListener(Ref.IntRef currentYear, Ref.IntRef yearLimit, Ref.IntRef currentMonth,
                            Ref.IntRef currentDay, Ref.IntRef savedDay, Ref.ObjectRef currentView, Ref.IntRef spinnerIndex,
                            Ref.IntRef selectedYear, Ref.IntRef firstSpinnerYear, Spinner spinner,
                            DatePickerActivity activity, View root,
                            long startDate, long endDate,
                            Ref.IntRef previousColor, Ref.IntRef selectedMonth, Ref.IntRef selectedDay,
                            Ref.IntRef selectedWeekday, int mode) {
        this.mode = mode;
        this.currentYear = currentYear;
        this.yearLimit = yearLimit;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
        this.savedDay = savedDay;
        this.currentView = currentView;
        this.spinnerIndex = spinnerIndex;
        this.selectedYear = selectedYear;
        this.firstSpinnerYear = firstSpinnerYear;
        this.spinner = spinner;
        this.activity = activity;
        this.root = root;
        this.startDate = startDate;
        this.endDate = endDate;
        this.previousColor = previousColor;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        // For navigation modes selectedWeekday holds a Ref.IntRef passed on as the last argument
        // of updateCalendar.
        this.selectedWeekday = selectedWeekday;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                onPrevYear();
                break;
            case 1:
                onNextYear();
                break;
            case 2:
                onPrevMonth();
                break;
            case 3:
                onNextMonth();
                break;
            // Any value other than 0 to 3 also jumps to today, not only 4.
            default:
                onViewClick();
                break;
        }
    }

    private void onViewClick() {
        // The first constructor shifts most holders by one field; these locals (read through
        // "this.", as they shadow the fields) give them the names of what DatePickerActivity
        // passed. currentYear sits in its own field.
        Ref.IntRef currentMonth = this.yearLimit;
        Ref.IntRef currentDay = this.currentMonth;
        Ref.IntRef savedDay = this.currentDay;
        Ref.ObjectRef txtDate = this.currentView;
        // In mode 4 selectedWeekday always holds the currentView given to that constructor, so
        // this cast cannot fail.
        Ref.ObjectRef currentView = (Ref.ObjectRef) this.selectedWeekday;
        Ref.IntRef spinnerIndex = this.savedDay;
        Ref.IntRef selectedYear = this.spinnerIndex;
        Ref.IntRef firstSpinnerYear = this.selectedYear;
        Ref.IntRef previousColor = this.firstSpinnerYear;
        Ref.IntRef selectedMonth = this.previousColor;
        Ref.IntRef selectedDay = this.selectedMonth;
        Ref.IntRef selectedWeekday = this.selectedDay;

        Time now = new Time();
        now.setToNow();
        currentYear.element = now.year;
        // Time.month is zero-based, so January becomes 1.
        currentMonth.element = now.month + 1;
        int dayOfMonth = currentDay.element = now.monthDay;
        long jdn = CalendarUtils.toJulianDayNumber(currentYear.element, currentMonth.element, dayOfMonth);
        // Other calendar types leave txtDate unchanged, and its previous text is parsed below.
        switch (activity.calendarType) {
            case 2:
                txtDate.element = CalendarUtils.reorderDateWithTime(CalendarUtils.formatFromJdn(jdn));
                break;
            case 5:
                txtDate.element = CalendarUtils.reorderDateWithTime(HijriUtils.julianToPersianString(jdn));
                break;
            case 6:
                txtDate.element = CalendarUtils.reorderDateWithTime(
                        CalendarUtils.jdnToHijriString(HijriUtils.hijriType, jdn + HijriUtils.adjustedDayOffset));
                break;
        }
        // The parsed shared state, not the system date, decides the final year, month and day.
        CalendarUtils.parseIntoState(txtDate.element);
        final DateRecord state = CalendarUtils.state;
        currentYear.element = state.year;
        currentMonth.element = state.month;
        savedDay.element = currentDay.element = state.day;
        // The last argument true marks a jump to today; the step buttons pass false.
        DatePickerActivity.updateCalendar(currentYear, currentMonth, currentDay, savedDay, currentView, spinnerIndex,
                selectedYear, firstSpinnerYear, spinner, activity, root, startDate, endDate,
                previousColor, selectedMonth, selectedDay, selectedWeekday, true);
    }

    private void onPrevYear() {
        currentYear.element--;
        // With yearLimit (startYear) as the lower bound, pressing at the limit keeps the year in
        // place but still redraws.
        if (currentYear.element < yearLimit.element) {
            currentYear.element = yearLimit.element;
        }
        DatePickerActivity.updateCalendar(currentYear, currentMonth, currentDay, savedDay, currentView,
                spinnerIndex, selectedYear, firstSpinnerYear, spinner, activity, root, startDate,
                endDate, previousColor, selectedMonth, selectedDay, (Ref.IntRef) selectedWeekday, false);
    }

    private void onNextYear() {
        currentYear.element++;
        // Here yearLimit is endYear, the upper bound; each year button gets its own limit.
        if (currentYear.element > yearLimit.element) {
            currentYear.element = yearLimit.element;
        }
        DatePickerActivity.updateCalendar(currentYear, currentMonth, currentDay, savedDay, currentView,
                spinnerIndex, selectedYear, firstSpinnerYear, spinner, activity, root, startDate,
                endDate, previousColor, selectedMonth, selectedDay, (Ref.IntRef) selectedWeekday, false);
    }

    private void onPrevMonth() {
        // Month buttons hold the month first, then the year, then the lowest year (startYear).
        Ref.IntRef currentMonth = this.currentYear;
        Ref.IntRef currentYear = this.yearLimit;
        Ref.IntRef startYear = this.currentMonth;
        currentMonth.element--;
        // Wraps across years: month 1 of 1400 becomes month 12 of 1399.
        if (currentMonth.element < 1) {
            currentMonth.element = 12;
            currentYear.element--;
        }
        // Below the lowest year the view clamps to month 1 of that year, so stepping back from its
        // first month stays there.
        if (currentYear.element < startYear.element) {
            currentMonth.element = 1;
            currentYear.element = startYear.element;
        }
        DatePickerActivity.updateCalendar(currentYear, currentMonth, currentDay, savedDay, currentView,
                spinnerIndex, selectedYear, firstSpinnerYear, spinner, activity, root, startDate,
                endDate, previousColor, selectedMonth, selectedDay, (Ref.IntRef) selectedWeekday, false);
    }

    private void onNextMonth() {
        // Month buttons hold the month first, then the year, then the highest year (endYear).
        Ref.IntRef currentMonth = this.currentYear;
        Ref.IntRef currentYear = this.yearLimit;
        Ref.IntRef endYear = this.currentMonth;
        currentMonth.element++;
        // Wraps forward: month 12 of 1399 becomes month 1 of 1400.
        if (currentMonth.element > 12) {
            currentMonth.element = 1;
            currentYear.element++;
        }
        // Past the highest year the view clamps to month 12 of that year.
        if (currentYear.element > endYear.element) {
            currentMonth.element = 12;
            currentYear.element = endYear.element;
        }
        DatePickerActivity.updateCalendar(currentYear, currentMonth, currentDay, savedDay, currentView,
                spinnerIndex, selectedYear, firstSpinnerYear, spinner, activity, root, startDate,
                endDate, previousColor, selectedMonth, selectedDay, (Ref.IntRef) selectedWeekday, false);
    }
}
