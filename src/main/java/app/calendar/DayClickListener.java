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
 * DateField objects are shared references, so values written in onClick are seen by any other
 * listener or activity code that holds the same instances.
 */
public final class DayClickListener implements View.OnClickListener {
    public final Ref.ObjectRef<TextView> toggle;
    /**
     * startId and endId are only forwarded unchanged to highlightDay and updateCalendar; nothing
     * in this class reads them.
     */
    public final long startId;
    public final long endId;
    public final Ref.IntRef dayHolder;
    public final Ref.IntRef monthHolder;
    public final Ref.IntRef yearHolder;
    public final Ref.IntRef hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, extraHolderB;
    public final View view;
    public final DatePickerActivity activity;
    public final Spinner spinner;
    /**
     * stage is set once at construction, so one listener instance does the same thing on every
     * click.
     */
    public final int stage;

    public DayClickListener(long startId, long endId, View view, Spinner spinner, DatePickerActivity activity, Ref.IntRef dayHolder, Ref.IntRef monthHolder, Ref.IntRef yearHolder, Ref.IntRef hijriDayHolder, Ref.IntRef hijriMonthHolder, Ref.IntRef hijriYearHolder, Ref.IntRef weekdayHolder, Ref.IntRef offsetHolder, Ref.IntRef rangeHolder, Ref.IntRef extraHolderA, Ref.IntRef extraHolderB, Ref.ObjectRef<TextView> toggle) {
        // This constructor always sets stage to 24, so a listener built with it never highlights a
        // cell. Every click takes the copy-and-redraw branch.
        this.stage = 24;
        this.dayHolder = dayHolder;
        this.monthHolder = monthHolder;
        this.yearHolder = yearHolder;
        this.hijriDayHolder = hijriDayHolder;
        this.hijriMonthHolder = hijriMonthHolder;
        this.hijriYearHolder = hijriYearHolder;
        this.activity = activity;
        this.weekdayHolder = weekdayHolder;
        this.toggle = toggle;
        this.offsetHolder = offsetHolder;
        this.rangeHolder = rangeHolder;
        this.spinner = spinner;
        this.view = view;
        this.startId = startId;
        this.endId = endId;
        this.extraHolderA = extraHolderA;
        this.extraHolderB = extraHolderB;
    }

    /**
     * Here stage picks the branch in onClick: 24 takes the redraw path, and any other value
     * highlights a cell. The parameter order differs from the first constructor and from
     * highlightDay. With this many DateField arguments, the compiler cannot catch a swap.
     */
    public DayClickListener(DatePickerActivity datePickerActivity, Ref.IntRef dayHolder, Ref.IntRef monthHolder, long startId, long endId, Ref.ObjectRef<TextView> toggle, Ref.IntRef yearHolder, View view, Ref.IntRef hijriDayHolder, Ref.IntRef hijriMonthHolder, Ref.IntRef hijriYearHolder, Ref.IntRef weekdayHolder, Ref.IntRef offsetHolder, Ref.IntRef rangeHolder, Ref.IntRef extraHolderA, Spinner spinner, Ref.IntRef extraHolderB, int stage) {
        this.stage = stage;
        this.activity = datePickerActivity;
        this.dayHolder = dayHolder;
        this.monthHolder = monthHolder;
        this.startId = startId;
        this.endId = endId;
        this.toggle = toggle;
        this.yearHolder = yearHolder;
        this.view = view;
        this.hijriDayHolder = hijriDayHolder;
        this.hijriMonthHolder = hijriMonthHolder;
        this.hijriYearHolder = hijriYearHolder;
        this.weekdayHolder = weekdayHolder;
        this.offsetHolder = offsetHolder;
        this.rangeHolder = rangeHolder;
        this.extraHolderA = extraHolderA;
        this.spinner = spinner;
        this.extraHolderB = extraHolderB;
    }

    // Each stage stands for one day cell of the grid; stage 24 copies the holders back and redraws the calendar.
    @Override
    public final void onClick(View view) {
        // The view passed to onClick is ignored; this.view, captured at construction, is what
        // reaches highlightDay and updateCalendar. The stage-to-cell mapping is not numeric: stage
        // 0 selects day19, stage 1 selects day1 and stage 10 selects day10. Renumbering or
        // reordering the cases changes which cell an existing listener targets, so check the stage
        // values callers pass before editing.
        switch (stage) {
            case 0: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day19;
                // Every cell branch passes the same argument list and differs only in the TextView
                // taken from the activity's binding. A new cell needs its own case that reads the
                // matching binding field.
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 1: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day1;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 2: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day20;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 3: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day21;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 4: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day22;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 5: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day23;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 6: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day24;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 7: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day25;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 8: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day26;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 9: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day27;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 10: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day10;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 11: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day28;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 12: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day29;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 13: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day2;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 14: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day30;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 15: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day31;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 16: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day32;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 17: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day33;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 18: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day34;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 19: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day35;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 20: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day36;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 21: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day11;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 22: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day37;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 23: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day3;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 24: {
                int mode = DatePickerActivity.MODE_UNSET;
                // The three copies touch six distinct holders, so their order among themselves is
                // free. All of them must run before updateCalendar so the redraw reads the new
                // values. Each copy overwrites the left holder with the right one; swapping the
                // sides would reverse the direction and lose the other value.
                dayHolder.element = monthHolder.element;
                yearHolder.element = hijriDayHolder.element;
                hijriMonthHolder.element = hijriYearHolder.element;
                // The argument order here differs from highlightDay and from both constructors.
                // Most parameters are DateField, so a swapped pair still compiles; check each
                // position against the updateCalendar signature when editing.
                DatePickerActivity.updateCalendar(dayHolder, yearHolder, hijriMonthHolder, weekdayHolder, toggle, offsetHolder, monthHolder, rangeHolder, spinner, activity, this.view, startId, endId, extraHolderA, hijriDayHolder, hijriYearHolder, extraHolderB, true);
                // The toast shows hijriDayHolder.value as it stands after updateCalendar returns,
                // not a value computed in this branch. A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(activity, String.valueOf(hijriDayHolder.element), 0).show();
                return;
            }
            case 25: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day12;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 26: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day4;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 27: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day5;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            case 28: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day6;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
            // Any stage outside 0 to 28, including negative values, lands here and highlights
            // day7. A mistyped stage therefore falls silently onto that cell rather than throwing.
            default: {
                int mode = DatePickerActivity.MODE_UNSET;
                TextView textView = activity.getBinding().day7;
                DatePickerActivity.highlightDay(dayHolder, monthHolder, activity, startId, endId, toggle, yearHolder, this.view, hijriDayHolder, hijriMonthHolder, hijriYearHolder, weekdayHolder, offsetHolder, rangeHolder, extraHolderA, spinner, extraHolderB, textView, true);
                return;
            }
        }
    }
}
