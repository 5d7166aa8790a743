package app.calendar;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbelix.hijrisolarcal.DatePickerActivity;
import kotlin.jvm.internal.Ref;

// Click handler for one day cell of the date picker; caseIndex selects which cell is highlighted.
public final class DayNavListener implements View.OnClickListener {
    /**
     * Set once in the constructor and passed unchanged to DatePickerActivity.highlightDay on every
     * click; only caseIndex decides which day cell is passed.
     */
    public final DatePickerActivity activity;
    public final int caseIndex;

    public final Ref.ObjectRef<TextView> dateState;
    public final Ref.IntRef field1;
    public final Ref.IntRef field2;
    public final Ref.IntRef field3;
    public final Ref.IntRef field4;
    public final Ref.IntRef field5;
    public final Ref.IntRef field6;
    public final Ref.IntRef field7;
    public final Ref.IntRef field8;
    public final Ref.IntRef field9;
    public final Ref.IntRef field10;
    public final Ref.IntRef field11;
    public final Spinner spinner;

    public final long timestampA;
    public final long timestampB;
    public final View view;

    /**
     * Arguments map by position and most share the type f0.f, so a swapped argument still
     * compiles. The highlightDay calls below keep the same order, with the activity moved to third
     * place and the day cell added before the final flag.
     */
    public DayNavListener(DatePickerActivity datePickerActivity, Ref.IntRef dateField, Ref.IntRef dateField2, long timestampA, long timestampB, Ref.ObjectRef<TextView> settingsHolder, Ref.IntRef dateField3, View view, Ref.IntRef dateField4, Ref.IntRef dateField5, Ref.IntRef dateField6, Ref.IntRef dateField7, Ref.IntRef dateField8, Ref.IntRef dateField9, Ref.IntRef dateField10, Spinner spinner, Ref.IntRef dateField11, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = datePickerActivity;
        this.field1 = dateField;
        this.field2 = dateField2;
        this.timestampA = timestampA;
        this.timestampB = timestampB;
        this.dateState = settingsHolder;
        this.field3 = dateField3;
        this.view = view;
        this.field4 = dateField4;
        this.field5 = dateField5;
        this.field6 = dateField6;
        this.field7 = dateField7;
        this.field8 = dateField8;
        this.field9 = dateField9;
        this.field10 = dateField10;
        this.spinner = spinner;
        this.field11 = dateField11;
    }

    /**
     * The clicked view parameter shadows the view field and is ignored; every branch passes the
     * view captured at construction.
     */
    @Override
    public final void onClick(View view) {
        // caseIndex 0 to 6 select day8, day9, day13, day14, day15, day16 and day17. Any other
        // value, negatives included, falls to default and selects day18. The cell numbers are not
        // contiguous, so a new case must be matched to the binding name rather than counted.
        switch (caseIndex) {
            case 0: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity picker = this.activity;
                Ref.IntRef field = this.field1;
                Ref.IntRef field2 = this.field2;
                Ref.ObjectRef<TextView> state = this.dateState;
                Ref.IntRef field3 = this.field3;
                View view2 = this.view;
                Ref.IntRef field4 = this.field4;
                Ref.IntRef field5 = this.field5;
                Ref.IntRef field6 = this.field6;
                Ref.IntRef field7 = this.field7;
                Ref.IntRef field8 = this.field8;
                Ref.IntRef field9 = this.field9;
                Ref.IntRef field10 = this.field10;
                Ref.IntRef field11 = this.field11;
                // The cell is read from the binding at click time, not captured, so it comes from
                // whatever binding the activity holds when the click arrives.
                TextView day = picker.getBinding().day8;
                Spinner spinner = this.spinner;
                long timestampA = this.timestampA;
                long timestampB = this.timestampB;
                // The final flag is always true from this listener. Only position tells the f0.f
                // arguments apart, so this order must stay in step with highlightDay's parameters.
                DatePickerActivity.highlightDay(field, field2, picker, timestampA, timestampB, state, field3, view2, field4, field5, field6, field7, field8, field9, field10, spinner, field11, day, true);
                return;
            }
            case 1: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity picker = this.activity;
                Ref.IntRef field = this.field1;
                Ref.IntRef field2 = this.field2;
                Ref.ObjectRef<TextView> state = this.dateState;
                Ref.IntRef field3 = this.field3;
                View view2 = this.view;
                Ref.IntRef field4 = this.field4;
                Ref.IntRef field5 = this.field5;
                Ref.IntRef field6 = this.field6;
                Ref.IntRef field7 = this.field7;
                Ref.IntRef field8 = this.field8;
                Ref.IntRef field9 = this.field9;
                Ref.IntRef field10 = this.field10;
                Ref.IntRef field11 = this.field11;
                TextView day = picker.getBinding().day9;
                Spinner spinner = this.spinner;
                long timestampA = this.timestampA;
                long timestampB = this.timestampB;
                DatePickerActivity.highlightDay(field, field2, picker, timestampA, timestampB, state, field3, view2, field4, field5, field6, field7, field8, field9, field10, spinner, field11, day, true);
                return;
            }
            case 2: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity picker = this.activity;
                Ref.IntRef field = this.field1;
                Ref.IntRef field2 = this.field2;
                Ref.ObjectRef<TextView> state = this.dateState;
                Ref.IntRef field3 = this.field3;
                View view2 = this.view;
                Ref.IntRef field4 = this.field4;
                Ref.IntRef field5 = this.field5;
                Ref.IntRef field6 = this.field6;
                Ref.IntRef field7 = this.field7;
                Ref.IntRef field8 = this.field8;
                Ref.IntRef field9 = this.field9;
                Ref.IntRef field10 = this.field10;
                Ref.IntRef field11 = this.field11;
                TextView day = picker.getBinding().day13;
                Spinner spinner = this.spinner;
                long timestampA = this.timestampA;
                long timestampB = this.timestampB;
                DatePickerActivity.highlightDay(field, field2, picker, timestampA, timestampB, state, field3, view2, field4, field5, field6, field7, field8, field9, field10, spinner, field11, day, true);
                return;
            }
            case 3: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity picker = this.activity;
                Ref.IntRef field = this.field1;
                Ref.IntRef field2 = this.field2;
                Ref.ObjectRef<TextView> state = this.dateState;
                Ref.IntRef field3 = this.field3;
                View view2 = this.view;
                Ref.IntRef field4 = this.field4;
                Ref.IntRef field5 = this.field5;
                Ref.IntRef field6 = this.field6;
                Ref.IntRef field7 = this.field7;
                Ref.IntRef field8 = this.field8;
                Ref.IntRef field9 = this.field9;
                Ref.IntRef field10 = this.field10;
                Ref.IntRef field11 = this.field11;
                TextView day = picker.getBinding().day14;
                Spinner spinner = this.spinner;
                long timestampA = this.timestampA;
                long timestampB = this.timestampB;
                DatePickerActivity.highlightDay(field, field2, picker, timestampA, timestampB, state, field3, view2, field4, field5, field6, field7, field8, field9, field10, spinner, field11, day, true);
                return;
            }
            case 4: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity picker = this.activity;
                Ref.IntRef field = this.field1;
                Ref.IntRef field2 = this.field2;
                Ref.ObjectRef<TextView> state = this.dateState;
                Ref.IntRef field3 = this.field3;
                View view2 = this.view;
                Ref.IntRef field4 = this.field4;
                Ref.IntRef field5 = this.field5;
                Ref.IntRef field6 = this.field6;
                Ref.IntRef field7 = this.field7;
                Ref.IntRef field8 = this.field8;
                Ref.IntRef field9 = this.field9;
                Ref.IntRef field10 = this.field10;
                Ref.IntRef field11 = this.field11;
                TextView day = picker.getBinding().day15;
                Spinner spinner = this.spinner;
                long timestampA = this.timestampA;
                long timestampB = this.timestampB;
                DatePickerActivity.highlightDay(field, field2, picker, timestampA, timestampB, state, field3, view2, field4, field5, field6, field7, field8, field9, field10, spinner, field11, day, true);
                return;
            }
            case 5: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity picker = this.activity;
                Ref.IntRef field = this.field1;
                Ref.IntRef field2 = this.field2;
                Ref.ObjectRef<TextView> state = this.dateState;
                Ref.IntRef field3 = this.field3;
                View view2 = this.view;
                Ref.IntRef field4 = this.field4;
                Ref.IntRef field5 = this.field5;
                Ref.IntRef field6 = this.field6;
                Ref.IntRef field7 = this.field7;
                Ref.IntRef field8 = this.field8;
                Ref.IntRef field9 = this.field9;
                Ref.IntRef field10 = this.field10;
                Ref.IntRef field11 = this.field11;
                TextView day = picker.getBinding().day16;
                Spinner spinner = this.spinner;
                long timestampA = this.timestampA;
                long timestampB = this.timestampB;
                DatePickerActivity.highlightDay(field, field2, picker, timestampA, timestampB, state, field3, view2, field4, field5, field6, field7, field8, field9, field10, spinner, field11, day, true);
                return;
            }
            case 6: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity picker = this.activity;
                Ref.IntRef field = this.field1;
                Ref.IntRef field2 = this.field2;
                Ref.ObjectRef<TextView> state = this.dateState;
                Ref.IntRef field3 = this.field3;
                View view2 = this.view;
                Ref.IntRef field4 = this.field4;
                Ref.IntRef field5 = this.field5;
                Ref.IntRef field6 = this.field6;
                Ref.IntRef field7 = this.field7;
                Ref.IntRef field8 = this.field8;
                Ref.IntRef field9 = this.field9;
                Ref.IntRef field10 = this.field10;
                Ref.IntRef field11 = this.field11;
                TextView day = picker.getBinding().day17;
                Spinner spinner = this.spinner;
                long timestampA = this.timestampA;
                long timestampB = this.timestampB;
                DatePickerActivity.highlightDay(field, field2, picker, timestampA, timestampB, state, field3, view2, field4, field5, field6, field7, field8, field9, field10, spinner, field11, day, true);
                return;
            }
            // Reached for every caseIndex outside 0 to 6. It behaves like the other branches
            // except that it passes day18.
            default: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                DatePickerActivity picker = this.activity;
                Ref.IntRef field = this.field1;
                Ref.IntRef field2 = this.field2;
                Ref.ObjectRef<TextView> state = this.dateState;
                Ref.IntRef field3 = this.field3;
                View view2 = this.view;
                Ref.IntRef field4 = this.field4;
                Ref.IntRef field5 = this.field5;
                Ref.IntRef field6 = this.field6;
                Ref.IntRef field7 = this.field7;
                Ref.IntRef field8 = this.field8;
                Ref.IntRef field9 = this.field9;
                Ref.IntRef field10 = this.field10;
                Ref.IntRef field11 = this.field11;
                TextView day = picker.getBinding().day18;
                Spinner spinner = this.spinner;
                long timestampA = this.timestampA;
                long timestampB = this.timestampB;
                DatePickerActivity.highlightDay(field, field2, picker, timestampA, timestampB, state, field3, view2, field4, field5, field6, field7, field8, field9, field10, spinner, field11, day, true);
                return;
            }
        }
    }
}
