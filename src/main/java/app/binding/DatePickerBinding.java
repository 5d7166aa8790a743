/*
 * Holds direct references to the views of the date picker layout, so code reads them as fields
 * instead of looking each one up by id. The constructor gives the root to the base class and
 * stores each view in a final field. inflate asks DataBindingUtil for activity_date_picker, and
 * DataBinderMapperImpl answers that layout with a FormDetailBinding built on the new root, which
 * fills these fields. The caller then sets the returned root as its content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renbelix.hijrisolarcal.R;

/**
 * Base for the date picker layout; FormDetailBinding supplies the views in this parameter order.
 */
public abstract class DatePickerBinding extends ViewDataBinding {

    public final TextView closeButton;
    public final ImageView nextMonthButton;
    public final ImageView nextYearButton;
    public final TextView confirmButton;
    public final ImageView previousMonthButton;
    public final ImageView previousYearButton;
    /**
     * The day fields run in the string order of their names, matching the constructor. day1 to
     * day37 are the month grid cells, which the tests scan in numeric order, while day42 stands
     * apart.
     */
    public final TextView day1;
    public final TextView day10;
    public final TextView day11;
    public final TextView day12;
    public final TextView day13;
    public final TextView day14;
    public final TextView day15;
    public final TextView day16;
    public final TextView day17;
    public final TextView day18;
    public final TextView day19;
    public final TextView day2;
    public final TextView day20;
    public final TextView day21;
    public final TextView day22;
    public final TextView day23;
    public final TextView day24;
    public final TextView day25;
    public final TextView day26;
    public final TextView day27;
    public final TextView day28;
    public final TextView day29;
    public final TextView day3;
    public final TextView day30;
    public final TextView day31;
    public final TextView day32;
    public final TextView day33;
    public final TextView day34;
    public final TextView day35;
    public final TextView day36;
    public final TextView day37;
    public final TextView day4;
    /**
     * Not a grid cell: the tests tap it after fixing the clock and expect the picker to jump to
     * the current date.
     */
    public final TextView day42;
    public final TextView day5;
    public final TextView day6;
    public final TextView day7;
    public final TextView day8;
    public final TextView day9;
    public final TextView calendarTitle;
    public final TextView dateText;
    public final TextView monthText;
    public final TextView yearText;
    /**
     * Items are year strings. The tests expect the window of years to sit around the selected year
     * and to stop at each calendar's limits.
     */
    public final Spinner yearSpinner;

    /**
     * Many parameters share the type TextView, so a subclass that passes views in another order
     * still compiles but fills the wrong fields. Callers must follow this exact order.
     */
    public DatePickerBinding(View root, TextView closeButton, ImageView nextMonthButton, ImageView nextYearButton, TextView confirmButton, ImageView previousMonthButton, ImageView previousYearButton, TextView day1, TextView day10, TextView day11, TextView day12, TextView day13, TextView day14, TextView day15, TextView day16, TextView day17, TextView day18, TextView day19, TextView day2, TextView day20, TextView day21, TextView day22, TextView day23, TextView day24, TextView day25, TextView day26, TextView day27, TextView day28, TextView day29, TextView day3, TextView day30, TextView day31, TextView day32, TextView day33, TextView day34, TextView day35, TextView day36, TextView day37, TextView day4, TextView day42, TextView day5, TextView day6, TextView day7, TextView day8, TextView day9, TextView calendarTitle, TextView dateText, TextView monthText, TextView yearText, Spinner yearSpinner) {
        // No binding component and zero observed local fields, so nothing in this binding is
        // tracked for changes.
        super(null, root, 0);
        this.closeButton = closeButton;
        this.nextMonthButton = nextMonthButton;
        this.nextYearButton = nextYearButton;
        this.confirmButton = confirmButton;
        this.previousMonthButton = previousMonthButton;
        this.previousYearButton = previousYearButton;
        this.day1 = day1;
        this.day10 = day10;
        this.day11 = day11;
        this.day12 = day12;
        this.day13 = day13;
        this.day14 = day14;
        this.day15 = day15;
        this.day16 = day16;
        this.day17 = day17;
        this.day18 = day18;
        this.day19 = day19;
        this.day2 = day2;
        this.day20 = day20;
        this.day21 = day21;
        this.day22 = day22;
        this.day23 = day23;
        this.day24 = day24;
        this.day25 = day25;
        this.day26 = day26;
        this.day27 = day27;
        this.day28 = day28;
        this.day29 = day29;
        this.day3 = day3;
        this.day30 = day30;
        this.day31 = day31;
        this.day32 = day32;
        this.day33 = day33;
        this.day34 = day34;
        this.day35 = day35;
        this.day36 = day36;
        this.day37 = day37;
        this.day4 = day4;
        this.day42 = day42;
        this.day5 = day5;
        this.day6 = day6;
        this.day7 = day7;
        this.day8 = day8;
        this.day9 = day9;
        this.calendarTitle = calendarTitle;
        this.dateText = dateText;
        this.monthText = monthText;
        this.yearText = yearText;
        this.yearSpinner = yearSpinner;
    }

    /**
     * Inflates with no parent and without attaching. The generic result is taken as
     * DatePickerBinding, so this holds only while the mapper returns a subclass of this class for
     * activity_date_picker; any other class fails here with ClassCastException.
     */
    public static DatePickerBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_date_picker, null, false);
    }
}
