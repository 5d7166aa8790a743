/*
 * Routes taps on the date picker's day cells to DatePickerActivity. Each listener holds a fixed
 * action code, the activity, a root view, a spinner, two long values and a set of shared Ref
 * holders. For most codes, onClick fetches one day cell from the activity's binding and passes it,
 * with every holder, to highlightDay. For code 24 it copies the selected year, month and day into
 * the current ones, calls updateCalendar and shows a toast. The listener keeps no state of its
 * own, so every change made through it lands in holders it shares with the activity.
 */
package app.calendar;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renbelix.hijrisolarcal.DatePickerActivity;

import kotlin.jvm.internal.Ref;

/**
 * Click handler for the date picker's day grid. All state arrives through the constructor and
 * every field is final, so each listener stays bound to one set of holders for its lifetime. The
 * Ref holders are shared references, so values written in onClick are seen by any other
 * listener or activity code that holds the same instances.
 */
public final class DayClickListener implements View.OnClickListener {
    // The fields are named after what the day cells' constructor (the second) passes in; the
    // dateText constructor fills them with other holders, see action 24 in onClick.
    public final Ref.ObjectRef<TextView> currentView;
    /**
     * startDate and endDate are only forwarded unchanged to highlightDay and updateCalendar;
     * nothing in this class reads them.
     */
    public final long startDate;
    /**
     * Like startDate, endDate is a plain long copied at construction. Later changes in the
     * activity never reach an existing listener, so a new listener is needed to pass different
     * values.
     */
    public final long endDate;
    /**
     * currentYear is one of the few holders stored under its own parameter name by both
     * constructors. Case 24 overwrites its element with the selected year before redrawing.
     */
    public final Ref.IntRef currentYear;
    /**
     * With the first constructor this field holds the selectedYear holder; with the second it
     * holds currentMonth. Which constructor built the listener decides what the field means.
     */
    public final Ref.IntRef currentMonth;
    /**
     * When the first constructor built the listener, previousColor holds the currentMonth holder,
     * and case 24 reads it back through the local named currentMonth.
     */
    public final Ref.IntRef previousColor;
    /**
     * Of these eight, only selectedWeekday gets the same-named holder from both constructors.
     * Under the first constructor the other seven each hold a differently named holder, so read
     * their meaning from the constructor that built the listener.
     */
    public final Ref.IntRef currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, selectedWeekday;
    /**
     * root replaces the clicked view in every call out of onClick. Both highlightDay and
     * updateCalendar receive it, whatever view the click came from.
     */
    public final View root;
    /**
     * activity has three roles: its getBinding supplies the cell to highlight, it is passed to
     * both static helpers, and it is the Context for the toast in case 24.
     */
    public final DatePickerActivity activity;
    /**
     * spinner is only forwarded; neither branch of onClick reads or changes it directly.
     */
    public final Spinner spinner;
    /**
     * action is set once at construction, so one listener instance does the same thing on every
     * click.
     */
    public final int action;

    /**
     * All arguments are stored as given, with no null checks. A null holder only surfaces as a
     * NullPointerException when onClick dereferences it, for example at selectedYear.element in
     * case 24.
     */
    public DayClickListener(long startDate, long endDate, View root, Spinner spinner, DatePickerActivity activity, Ref.IntRef currentYear, Ref.IntRef selectedYear, Ref.IntRef currentMonth, Ref.IntRef selectedMonth, Ref.IntRef currentDay, Ref.IntRef selectedDay, Ref.IntRef savedDay, Ref.IntRef spinnerIndex, Ref.IntRef firstSpinnerYear, Ref.IntRef previousColor, Ref.IntRef selectedWeekday, Ref.ObjectRef<TextView> currentView) {
        // This constructor always sets action to 24, so a listener built with it never highlights
        // a cell. Every click takes the copy-and-redraw branch. Most holders land in fields named
        // for other holders; action 24 gives them back their real names.
        this.action = 24;
        // currentYear needs no renaming, so case 24 uses this field directly rather than through a
        // local.
        this.currentYear = currentYear;
        // Trace of the shift: the selectedYear argument lands in the field currentMonth, and case
        // 24 reads this.currentMonth back into a local named selectedYear, so the two steps cancel
        // out. Changing one side without the other would send the wrong holder into
        // updateCalendar.
        this.currentMonth = selectedYear;
        this.previousColor = currentMonth;
        this.currentDay = selectedMonth;
        this.selectedYear = currentDay;
        this.selectedMonth = selectedDay;
        this.activity = activity;
        this.selectedDay = savedDay;
        // currentView also keeps its own name, so case 24 needs no local for it and passes the
        // field straight through.
        this.currentView = currentView;
        this.savedDay = spinnerIndex;
        this.spinnerIndex = firstSpinnerYear;
        this.spinner = spinner;
        this.root = root;
        this.startDate = startDate;
        this.endDate = endDate;
        // previousColor is the last holder to move: it lands in firstSpinnerYear and comes back as
        // the local previousColor in case 24.
        this.firstSpinnerYear = previousColor;
        this.selectedWeekday = selectedWeekday;
    }

    /**
     * Here action picks the branch in onClick: 24 takes the redraw path, and any other value
     * highlights a cell. The parameter order differs from the first constructor and from
     * highlightDay. With this many Ref.IntRef arguments, the compiler cannot catch a swap.
     */
    public DayClickListener(DatePickerActivity activity, Ref.IntRef currentYear, Ref.IntRef currentMonth, long startDate, long endDate, Ref.ObjectRef<TextView> currentView, Ref.IntRef previousColor, View root, Ref.IntRef currentDay, Ref.IntRef selectedYear, Ref.IntRef selectedMonth, Ref.IntRef selectedDay, Ref.IntRef savedDay, Ref.IntRef spinnerIndex, Ref.IntRef firstSpinnerYear, Spinner spinner, Ref.IntRef selectedWeekday, int action) {
        // action is stored without a range check. Case 24 reads the fields in the first
        // constructor's layout, so it gives the intended holders only for listeners built there.
        // From this constructor it would pass, for example, the currentMonth holder as
        // selectedYear.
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

    // Each action stands for one day cell of the grid; action 24 copies the holders back and redraws the calendar.
    @Override
    public final void onClick(View view) {
        // The view passed to onClick is ignored; root, captured at construction, is what reaches
        // highlightDay and updateCalendar. The action-to-cell mapping is not numeric: action 0
        // selects day19, action 1 selects day1 and action 10 selects day10. Renumbering or
        // reordering the cases changes which cell an existing listener targets, so check the
        // action values callers pass before editing.
        switch (action) {
            // Each highlight case has the same shape: look up one cell on the binding at click
            // time, then call highlightDay with every field plus that cell. Because the lookup
            // runs on each click, the cell comes from whichever binding the activity holds when
            // the tap arrives.
            case 0: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day19;
                // The fields go to highlightDay under their own names. For a listener from the
                // second constructor, each holder therefore reaches the parameter that shares its
                // name. The final true is passed the same way in every highlight case.
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 1: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day1;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Codes 2 to 9 form one consecutive run in which code n selects day(n + 18), so code 2
            // gives day20 and code 9 gives day27.
            case 2: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day20;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 3: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day21;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 4: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day22;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 5: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day23;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 6: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day24;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 7: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day25;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 8: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day26;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 9: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day27;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 10: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day10;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // After the break at code 10, the run continues: codes 11 and 12 give day28 and day29.
            case 11: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day28;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 12: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day29;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Code 13 picks day2. The low cells are scattered through the switch: code 1 gives
            // day1, 13 gives day2, 23 gives day3, 26 to 28 give day4 to day6, and the default
            // gives day7.
            case 13: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day2;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Codes 14 to 20 form a second run in which code n selects day(n + 16), so code 14
            // gives day30 and code 20 gives day36.
            case 14: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day30;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 15: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day31;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 16: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day32;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 17: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day33;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 18: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day34;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 19: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day35;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 20: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day36;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Codes 10, 21 and 25 reach day10, day11 and day12. No case in this switch names day8,
            // day9 or day13 to day18.
            case 21: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day11;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Code 22 selects day37, the highest-numbered cell any case here reaches.
            case 22: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day37;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 23: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day3;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 24: {
                int mode = DatePickerActivity.MODE_UNSET;
                // Only the dateText constructor sets 24, and it fills the fields with other
                // holders; these locals give them the names of what DatePickerActivity passed.
                Ref.IntRef selectedYear = this.currentMonth;
                Ref.IntRef currentMonth = this.previousColor;
                Ref.IntRef selectedMonth = this.currentDay;
                Ref.IntRef currentDay = this.selectedYear;
                Ref.IntRef selectedDay = this.selectedMonth;
                Ref.IntRef savedDay = this.selectedDay;
                Ref.IntRef spinnerIndex = this.savedDay;
                Ref.IntRef firstSpinnerYear = this.spinnerIndex;
                Ref.IntRef previousColor = this.firstSpinnerYear;
                // These three copies make the selected date the current one before the redraw. If
                // the selected holders contain year 1446, month 3 and day 12, the current holders
                // take those same numbers, and updateCalendar receives them already changed. Doing
                // the copies after the call would leave updateCalendar seeing the old current
                // values.
                currentYear.element = selectedYear.element;
                currentMonth.element = selectedMonth.element;
                // Only year, month and day are copied. savedDay, spinnerIndex, firstSpinnerYear,
                // previousColor and selectedWeekday reach updateCalendar exactly as they were.
                currentDay.element = selectedDay.element;
                // The argument order here differs from highlightDay and from both constructors.
                // Most parameters are Ref.IntRef, so a swapped pair still compiles; check each
                // position against the updateCalendar signature when editing.
                DatePickerActivity.updateCalendar(currentYear, currentMonth, currentDay, savedDay, currentView, spinnerIndex, selectedYear, firstSpinnerYear, spinner, activity, this.root, startDate, endDate, previousColor, selectedMonth, selectedDay, selectedWeekday, true);
                // The toast shows selectedMonth.element as it stands after updateCalendar returns,
                // not a value computed in this branch. A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, String.valueOf(selectedMonth.element), 0).show();
                return;
            }
            // Codes 25 to 28 close the numbered cases with day12, day4, day5 and day6.
            case 25: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day12;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 26: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day4;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 27: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day5;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            case 28: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day6;
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
            // Any action outside 0 to 28, including negative values, lands here and highlights
            // day7. A mistyped action therefore falls silently onto that cell rather than throwing.
            default: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView dayCell = activity.getBinding().day7;
                // The default uses the same highlightDay call as every other highlight case. A
                // change to that signature has to be made at all twenty-nine highlight call sites
                // in this switch.
                DatePickerActivity.highlightDay(currentYear, currentMonth, activity, startDate, endDate, currentView, previousColor, this.root, currentDay, selectedYear, selectedMonth, selectedDay, savedDay, spinnerIndex, firstSpinnerYear, spinner, selectedWeekday, dayCell, true);
                return;
            }
        }
    }
}
