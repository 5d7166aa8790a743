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
    public final Ref.IntRef yy1;
    public final Ref.IntRef yyLimit;
    public final Ref.IntRef mm1;
    public final DatePickerActivity activity;
    public final Ref.ObjectRef lastView;
    public final Ref.IntRef dd1;
    public final Serializable extra;
    public final Ref.IntRef lastDay;
    public final Ref.IntRef indexHolder;
    public final Ref.IntRef yy2;
    public final Spinner spinner;
    public final View view;
    public final long rangeStart;
    public final long rangeEnd;
    public final Ref.IntRef yySMin;
    public final Ref.IntRef lastColor;
    public final Ref.IntRef mm2;
    public final Ref.IntRef dd2;

    public MonthNavListener(Ref.IntRef yy1, Ref.IntRef yyLimit, Ref.IntRef mm1, DatePickerActivity activity,
                            Ref.ObjectRef lastView, Ref.IntRef dd1, Ref.ObjectRef extra, Ref.IntRef lastDay, Ref.IntRef index,
                            Ref.IntRef yy2, Spinner spinner, View view,
                            long rangeStart, long rangeEnd,
                            Ref.IntRef yySMin, Ref.IntRef lastColor, Ref.IntRef mm2, Ref.IntRef dd2) {
        // Fields here are filled in a different order from the other constructor; onViewClick maps
        // them back to their meaning.
        mode = 4;
        this.yy1 = yy1;
        this.yyLimit = yyLimit;
        this.mm1 = mm1;
        this.activity = activity;
        this.lastView = lastView;
        this.dd1 = dd1;
        this.extra = extra;
        this.lastDay = lastDay;
        this.indexHolder = index;
        this.yy2 = yy2;
        this.spinner = spinner;
        this.view = view;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.yySMin = yySMin;
        this.lastColor = lastColor;
        this.mm2 = mm2;
        this.dd2 = dd2;
    }

    public MonthNavListener(Ref.IntRef yy1, Ref.IntRef yyMax, Ref.IntRef mm1, Ref.IntRef dd1,
                            Ref.IntRef lastdd, Ref.ObjectRef lastView, Ref.IntRef index,
                            Ref.IntRef yy2, Ref.IntRef yySMin, Spinner spinner,
                            DatePickerActivity activity, View view,
                            long rangeStart, long rangeEnd,
                            Ref.IntRef lastColor, Ref.IntRef mm2, Ref.IntRef dd2, Ref.IntRef cWD, int mode) {
        this.mode = mode;
        this.yy1 = yy1;
        this.yyLimit = yyMax;
        this.mm1 = mm1;
        this.dd1 = dd1;
        this.lastDay = lastdd;
        this.lastView = lastView;
        this.indexHolder = index;
        this.yy2 = yy2;
        this.yySMin = yySMin;
        this.spinner = spinner;
        this.activity = activity;
        this.view = view;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.lastColor = lastColor;
        this.mm2 = mm2;
        this.dd2 = dd2;
        // For navigation modes the extra holds an f0.f passed on as the last argument of
        // updateCalendar.
        this.extra = cWD;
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
        Ref.IntRef year = yy1;
        Ref.IntRef month = yyLimit;
        Ref.IntRef day = mm1;
        Ref.IntRef lastDd = dd1;
        Ref.ObjectRef dateText = lastView;
        // In mode 4 extra always holds the f0.g_2 given to that constructor, so this cast cannot
        // fail.
        Ref.ObjectRef pickedView = (Ref.ObjectRef) extra;
        Ref.IntRef index = lastDay;
        Ref.IntRef secondYear = indexHolder;
        Ref.IntRef secondYearMin = yy2;
        Ref.IntRef color = yySMin;
        Ref.IntRef secondMonth = lastColor;
        Ref.IntRef secondDay = mm2;
        Ref.IntRef weekDay = dd2;

        Time now = new Time();
        now.setToNow();
        year.element = now.year;
        // Time.month is zero-based, so January becomes 1.
        month.element = now.month + 1;
        int today = day.element = now.monthDay;
        long jdn = CalendarUtils.toJulianDayNumber(year.element, month.element, today);
        // Other calendar types leave dateText unchanged, and its previous text is parsed below.
        switch (activity.calendarType) {
            case 2:
                dateText.element = CalendarUtils.reorderDateWithTime(CalendarUtils.formatFromJdn(jdn));
                break;
            case 5:
                dateText.element = CalendarUtils.reorderDateWithTime(HijriUtils.julianToPersianString(jdn));
                break;
            case 6:
                dateText.element = CalendarUtils.reorderDateWithTime(
                        CalendarUtils.jdnToHijriString(HijriUtils.hijriType, jdn + HijriUtils.adjustedDayOffset));
                break;
        }
        // The parsed shared state, not the system date, decides the final year, month and day.
        CalendarUtils.parseIntoState(dateText.element);
        final DateRecord state = CalendarUtils.state;
        year.element = state.year;
        month.element = state.month;
        lastDd.element = day.element = state.day;
        // The last argument true marks a jump to today; the step buttons pass false.
        DatePickerActivity.updateCalendar(year, month, day, lastDd, pickedView, index,
                secondYear, secondYearMin, spinner, activity, view, rangeStart, rangeEnd,
                color, secondMonth, secondDay, weekDay, true);
    }

    private void onPrevYear() {
        yy1.element--;
        // With yyLimit as the lower bound, pressing at the limit keeps the year in place but still
        // redraws.
        if (yy1.element < yyLimit.element) {
            yy1.element = yyLimit.element;
        }
        DatePickerActivity.updateCalendar(yy1, mm1, dd1, lastDay, lastView,
                indexHolder, yy2, yySMin, spinner, activity, view, rangeStart,
                rangeEnd, lastColor, mm2, dd2, (Ref.IntRef) extra, false);
    }

    private void onNextYear() {
        yy1.element++;
        // Here yyLimit is the upper bound; each year button gets its own limit.
        if (yy1.element > yyLimit.element) {
            yy1.element = yyLimit.element;
        }
        DatePickerActivity.updateCalendar(yy1, mm1, dd1, lastDay, lastView,
                indexHolder, yy2, yySMin, spinner, activity, view, rangeStart,
                rangeEnd, lastColor, mm2, dd2, (Ref.IntRef) extra, false);
    }

    private void onPrevMonth() {
        // Month buttons hold the month first, then the year, then the lowest year.
        Ref.IntRef month = yy1;
        Ref.IntRef year = yyLimit;
        Ref.IntRef yearMin = mm1;
        month.element--;
        // Wraps across years: month 1 of 1400 becomes month 12 of 1399.
        if (month.element < 1) {
            month.element = 12;
            year.element--;
        }
        // Below the lowest year the view clamps to month 1 of that year, so stepping back from its
        // first month stays there.
        if (year.element < yearMin.element) {
            month.element = 1;
            year.element = yearMin.element;
        }
        DatePickerActivity.updateCalendar(year, month, dd1, lastDay, lastView,
                indexHolder, yy2, yySMin, spinner, activity, view, rangeStart,
                rangeEnd, lastColor, mm2, dd2, (Ref.IntRef) extra, false);
    }

    private void onNextMonth() {
        // Month buttons hold the month first, then the year, then the highest year.
        Ref.IntRef month = yy1;
        Ref.IntRef year = yyLimit;
        Ref.IntRef yearMax = mm1;
        month.element++;
        // Wraps forward: month 12 of 1399 becomes month 1 of 1400.
        if (month.element > 12) {
            month.element = 1;
            year.element++;
        }
        // Past the highest year the view clamps to month 12 of that year.
        if (year.element > yearMax.element) {
            month.element = 12;
            year.element = yearMax.element;
        }
        DatePickerActivity.updateCalendar(year, month, dd1, lastDay, lastView,
                indexHolder, yy2, yySMin, spinner, activity, view, rangeStart,
                rangeEnd, lastColor, mm2, dd2, (Ref.IntRef) extra, false);
    }
}
