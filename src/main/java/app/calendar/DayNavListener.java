/*
 * Forwards a click on one day cell of DatePickerActivity to its static highlightDay method,
 * passing every state holder and both range values captured at construction. The holders are
 * Ref.IntRef and Ref.ObjectRef objects, so highlightDay can change their element values, and the
 * change is visible to any other code holding the same objects. The only thing that varies between
 * branches is the day cell read from the activity binding, chosen by action. Each instance
 * therefore serves one cell, and a new cell needs a new branch that names its binding field.
 */
package app.calendar;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbelix.hijrisolarcal.DatePickerActivity;
import kotlin.jvm.internal.Ref;

// Click handler for one day cell of the date picker; action selects which cell is highlighted.
public final class DayNavListener implements View.OnClickListener {
    /**
     * Set once in the constructor and passed unchanged to DatePickerActivity.highlightDay on every
     * click; only action decides which day cell is passed.
     */
    public final DatePickerActivity activity;
    /**
     * Fixed at construction and read only by the switch in onClick, which maps it to a day cell.
     */
    public final int action;

    /**
     * Holds a holder for a TextView rather than the view itself; the field stays final while
     * highlightDay may replace the element it points to.
     */
    public final Ref.ObjectRef<TextView> currentView;
    /**
     * currentYear and currentMonth are passed first to highlightDay, ahead of the activity,
     * matching their order in the constructor.
     */
    public final Ref.IntRef currentYear;
    public final Ref.IntRef currentMonth;
    public final Ref.IntRef previousColor;
    public final Ref.IntRef currentDay;
    /**
     * The selected year, month and day are kept apart from the current ones; both sets of holders
     * go to highlightDay in one call.
     */
    public final Ref.IntRef selectedYear;
    public final Ref.IntRef selectedMonth;
    public final Ref.IntRef selectedDay;
    /**
     * savedDay, spinnerIndex and firstSpinnerYear are passed side by side. All three are
     * Ref.IntRef, so swapping any two still compiles and only changes which value highlightDay
     * reads.
     */
    public final Ref.IntRef savedDay;
    public final Ref.IntRef spinnerIndex;
    public final Ref.IntRef firstSpinnerYear;
    /**
     * selectedWeekday is the last holder in the highlightDay call, directly before the day cell.
     */
    public final Ref.IntRef selectedWeekday;
    /**
     * The spinner is stored directly, not through a holder, so every click passes the same Spinner
     * instance.
     */
    public final Spinner spinner;

    /**
     * startDate and endDate are plain longs copied at construction; a later change to the caller's
     * values does not reach this listener.
     */
    public final long startDate;
    public final long endDate;
    /**
     * Captured root view, given to highlightDay in every branch in place of the view that was
     * clicked.
     */
    public final View root;

    /**
     * Arguments map by position and most share the type Ref.IntRef, so a swapped argument still
     * compiles. The highlightDay calls below keep the same order, with the activity moved to third
     * place and the day cell added before the final flag.
     */
    public DayNavListener(DatePickerActivity activity, Ref.IntRef currentYear, Ref.IntRef currentMonth, long startDate, long endDate, Ref.ObjectRef<TextView> currentView, Ref.IntRef previousColor, View root, Ref.IntRef currentDay, Ref.IntRef selectedYear, Ref.IntRef selectedMonth, Ref.IntRef selectedDay, Ref.IntRef savedDay, Ref.IntRef spinnerIndex, Ref.IntRef firstSpinnerYear, Spinner spinner, Ref.IntRef selectedWeekday, int action) {
        // Stores each argument as given, with no null or range checks.
        this.action = action;
        this.activity = activity;
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.startDate = startDate;
        this.endDate = endDate;
        this.currentView = currentView;
        this.previousColor = previousColor;
        this.root = root;
        this.currentDay = currentDay;
        this.selectedYear = selectedYear;
        this.selectedMonth = selectedMonth;
        this.selectedDay = selectedDay;
        this.savedDay = savedDay;
        this.spinnerIndex = spinnerIndex;
        this.firstSpinnerYear = firstSpinnerYear;
        this.spinner = spinner;
        this.selectedWeekday = selectedWeekday;
    }

    /**
     * The clicked view parameter is ignored; every branch passes the root captured at
     * construction.
     */
    @Override
    public final void onClick(View view) {
        // action 0 to 6 select day8, day9, day13, day14, day15, day16 and day17. Any other
        // value, negatives included, falls to default and selects day18. The cell numbers are not
        // contiguous, so a new case must be matched to the binding name rather than counted.
        switch (action) {
            // Each field is copied into a local of the same name before the call. The locals refer
            // to the same holder objects, so writes made through them by highlightDay reach the
            // shared holders.
            case 0: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                // highlightDay is static, so the activity is handed over as an ordinary argument
                // rather than being the receiver.
                DatePickerActivity activity = this.activity;
                Ref.IntRef currentYear = this.currentYear;
                Ref.IntRef currentMonth = this.currentMonth;
                Ref.ObjectRef<TextView> currentView = this.currentView;
                Ref.IntRef previousColor = this.previousColor;
                View root = this.root;
                Ref.IntRef currentDay = this.currentDay;
                Ref.IntRef selectedYear = this.selectedYear;
                Ref.IntRef selectedMonth = this.selectedMonth;
                Ref.IntRef selectedDay = this.selectedDay;
                Ref.IntRef savedDay = this.savedDay;
                Ref.IntRef spinnerIndex = this.spinnerIndex;
                Ref.IntRef firstSpinnerYear = this.firstSpinnerYear;
                Ref.IntRef selectedWeekday = this.selectedWeekday;
                // The day cell is looked up through getBinding on each click rather than stored at
                // construction, so it is whatever cell the binding returns at that moment.
                TextView dayCell = activity.getBinding().day8;
                Spinner spinner = this.spinner;
                // startDate and endDate are the only primitive values in the call; they sit
                // between the activity and currentView.
                long startDate = this.startDate;
                long endDate = this.endDate;
                // The final flag is always true from this listener. Only position tells the
                // Ref.IntRef arguments apart, so this order must stay in step with highlightDay's
                // parameters.
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Action 1 selects day9; the rest of the branch is identical to case 0.
            case 1: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity activity = this.activity;
                Ref.IntRef currentYear = this.currentYear;
                Ref.IntRef currentMonth = this.currentMonth;
                Ref.ObjectRef<TextView> currentView = this.currentView;
                Ref.IntRef previousColor = this.previousColor;
                View root = this.root;
                Ref.IntRef currentDay = this.currentDay;
                Ref.IntRef selectedYear = this.selectedYear;
                Ref.IntRef selectedMonth = this.selectedMonth;
                Ref.IntRef selectedDay = this.selectedDay;
                Ref.IntRef savedDay = this.savedDay;
                Ref.IntRef spinnerIndex = this.spinnerIndex;
                Ref.IntRef firstSpinnerYear = this.firstSpinnerYear;
                Ref.IntRef selectedWeekday = this.selectedWeekday;
                // After day9 the next branch jumps to day13, so day10 to day12 cannot be reached
                // through this listener.
                TextView dayCell = activity.getBinding().day9;
                Spinner spinner = this.spinner;
                long startDate = this.startDate;
                long endDate = this.endDate;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Action 2 selects day13.
            case 2: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity activity = this.activity;
                Ref.IntRef currentYear = this.currentYear;
                Ref.IntRef currentMonth = this.currentMonth;
                Ref.ObjectRef<TextView> currentView = this.currentView;
                Ref.IntRef previousColor = this.previousColor;
                View root = this.root;
                Ref.IntRef currentDay = this.currentDay;
                Ref.IntRef selectedYear = this.selectedYear;
                Ref.IntRef selectedMonth = this.selectedMonth;
                Ref.IntRef selectedDay = this.selectedDay;
                Ref.IntRef savedDay = this.savedDay;
                Ref.IntRef spinnerIndex = this.spinnerIndex;
                Ref.IntRef firstSpinnerYear = this.firstSpinnerYear;
                Ref.IntRef selectedWeekday = this.selectedWeekday;
                TextView dayCell = activity.getBinding().day13;
                Spinner spinner = this.spinner;
                long startDate = this.startDate;
                long endDate = this.endDate;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Action 3 selects day14.
            case 3: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity activity = this.activity;
                Ref.IntRef currentYear = this.currentYear;
                Ref.IntRef currentMonth = this.currentMonth;
                Ref.ObjectRef<TextView> currentView = this.currentView;
                Ref.IntRef previousColor = this.previousColor;
                View root = this.root;
                Ref.IntRef currentDay = this.currentDay;
                Ref.IntRef selectedYear = this.selectedYear;
                Ref.IntRef selectedMonth = this.selectedMonth;
                Ref.IntRef selectedDay = this.selectedDay;
                Ref.IntRef savedDay = this.savedDay;
                Ref.IntRef spinnerIndex = this.spinnerIndex;
                Ref.IntRef firstSpinnerYear = this.firstSpinnerYear;
                Ref.IntRef selectedWeekday = this.selectedWeekday;
                TextView dayCell = activity.getBinding().day14;
                Spinner spinner = this.spinner;
                long startDate = this.startDate;
                long endDate = this.endDate;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Action 4 selects day15.
            case 4: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity activity = this.activity;
                Ref.IntRef currentYear = this.currentYear;
                Ref.IntRef currentMonth = this.currentMonth;
                Ref.ObjectRef<TextView> currentView = this.currentView;
                Ref.IntRef previousColor = this.previousColor;
                View root = this.root;
                Ref.IntRef currentDay = this.currentDay;
                Ref.IntRef selectedYear = this.selectedYear;
                Ref.IntRef selectedMonth = this.selectedMonth;
                Ref.IntRef selectedDay = this.selectedDay;
                Ref.IntRef savedDay = this.savedDay;
                Ref.IntRef spinnerIndex = this.spinnerIndex;
                Ref.IntRef firstSpinnerYear = this.firstSpinnerYear;
                Ref.IntRef selectedWeekday = this.selectedWeekday;
                TextView dayCell = activity.getBinding().day15;
                Spinner spinner = this.spinner;
                long startDate = this.startDate;
                long endDate = this.endDate;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Action 5 selects day16.
            case 5: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity activity = this.activity;
                Ref.IntRef currentYear = this.currentYear;
                Ref.IntRef currentMonth = this.currentMonth;
                Ref.ObjectRef<TextView> currentView = this.currentView;
                Ref.IntRef previousColor = this.previousColor;
                View root = this.root;
                Ref.IntRef currentDay = this.currentDay;
                Ref.IntRef selectedYear = this.selectedYear;
                Ref.IntRef selectedMonth = this.selectedMonth;
                Ref.IntRef selectedDay = this.selectedDay;
                Ref.IntRef savedDay = this.savedDay;
                Ref.IntRef spinnerIndex = this.spinnerIndex;
                Ref.IntRef firstSpinnerYear = this.firstSpinnerYear;
                Ref.IntRef selectedWeekday = this.selectedWeekday;
                TextView dayCell = activity.getBinding().day16;
                Spinner spinner = this.spinner;
                long startDate = this.startDate;
                long endDate = this.endDate;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Action 6 selects day17, the last numbered case.
            case 6: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity activity = this.activity;
                Ref.IntRef currentYear = this.currentYear;
                Ref.IntRef currentMonth = this.currentMonth;
                Ref.ObjectRef<TextView> currentView = this.currentView;
                Ref.IntRef previousColor = this.previousColor;
                View root = this.root;
                Ref.IntRef currentDay = this.currentDay;
                Ref.IntRef selectedYear = this.selectedYear;
                Ref.IntRef selectedMonth = this.selectedMonth;
                Ref.IntRef selectedDay = this.selectedDay;
                Ref.IntRef savedDay = this.savedDay;
                Ref.IntRef spinnerIndex = this.spinnerIndex;
                Ref.IntRef firstSpinnerYear = this.firstSpinnerYear;
                Ref.IntRef selectedWeekday = this.selectedWeekday;
                TextView dayCell = activity.getBinding().day17;
                Spinner spinner = this.spinner;
                long startDate = this.startDate;
                long endDate = this.endDate;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Reached for action 7 and for any value outside 0 to 6, for example 12 or -1, each of
            // which highlights day18.
            default: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity activity = this.activity;
                Ref.IntRef currentYear = this.currentYear;
                Ref.IntRef currentMonth = this.currentMonth;
                Ref.ObjectRef<TextView> currentView = this.currentView;
                Ref.IntRef previousColor = this.previousColor;
                View root = this.root;
                Ref.IntRef currentDay = this.currentDay;
                Ref.IntRef selectedYear = this.selectedYear;
                Ref.IntRef selectedMonth = this.selectedMonth;
                Ref.IntRef selectedDay = this.selectedDay;
                Ref.IntRef savedDay = this.savedDay;
                Ref.IntRef spinnerIndex = this.spinnerIndex;
                Ref.IntRef firstSpinnerYear = this.firstSpinnerYear;
                Ref.IntRef selectedWeekday = this.selectedWeekday;
                // day18 is chosen only through default, never by a numbered case.
                TextView dayCell = activity.getBinding().day18;
                Spinner spinner = this.spinner;
                long startDate = this.startDate;
                long endDate = this.endDate;
                // Same argument order as every other branch; only dayCell differs.
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
        }
    }
}
