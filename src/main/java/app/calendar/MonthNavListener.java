package app.calendar;

import android.text.format.Time;
import android.view.View;
import android.widget.Spinner;

import com.renbelix.hijrisolarcal.DatePickerActivity;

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
    public final f0.f yy1;
    public final f0.f yyLimit;
    public final f0.f mm1;
    public final DatePickerActivity activity;
    public final f0.g_2 lastView;
    public final f0.f dd1;
    public final Serializable extra;
    public final f0.f lastDay;
    public final f0.f indexHolder;
    public final f0.f yy2;
    public final Spinner spinner;
    public final View view;
    public final long rangeStart;
    public final long rangeEnd;
    public final f0.f yySMin;
    public final f0.f lastColor;
    public final f0.f mm2;
    public final f0.f dd2;

    public MonthNavListener(f0.f yy1, f0.f yyLimit, f0.f mm1, DatePickerActivity activity,
                            f0.g_2 lastView, f0.f dd1, f0.g_2 extra, f0.f lastDay, f0.f index,
                            f0.f yy2, Spinner spinner, View view,
                            long rangeStart, long rangeEnd,
                            f0.f yySMin, f0.f lastColor, f0.f mm2, f0.f dd2) {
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

    public MonthNavListener(f0.f yy1, f0.f yyMax, f0.f mm1, f0.f dd1,
                            f0.f lastdd, f0.g_2 lastView, f0.f index,
                            f0.f yy2, f0.f yySMin, Spinner spinner,
                            DatePickerActivity activity, View view,
                            long rangeStart, long rangeEnd,
                            f0.f lastColor, f0.f mm2, f0.f dd2, f0.f cWD, int mode) {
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
        f0.f year = yy1;
        f0.f month = yyLimit;
        f0.f day = mm1;
        f0.f lastDd = dd1;
        f0.g_2 dateText = lastView;
        // In mode 4 extra always holds the f0.g_2 given to that constructor, so this cast cannot
        // fail.
        f0.g_2 pickedView = (f0.g_2) extra;
        f0.f index = lastDay;
        f0.f secondYear = indexHolder;
        f0.f secondYearMin = yy2;
        f0.f color = yySMin;
        f0.f secondMonth = lastColor;
        f0.f secondDay = mm2;
        f0.f weekDay = dd2;

        Time now = new Time();
        now.setToNow();
        year.a = now.year;
        // Time.month is zero-based, so January becomes 1.
        month.a = now.month + 1;
        int today = day.a = now.monthDay;
        long jdn = CalendarUtils.toJulianDayNumber(year.a, month.a, today);
        // Other calendar types leave dateText unchanged, and its previous text is parsed below.
        switch (activity.calendarType) {
            case 2:
                dateText.a = CalendarUtils.reorderDateWithTime(CalendarUtils.formatFromJdn(jdn));
                break;
            case 5:
                dateText.a = CalendarUtils.reorderDateWithTime(HijriUtils.julianToPersianString(jdn));
                break;
            case 6:
                dateText.a = CalendarUtils.reorderDateWithTime(
                        CalendarUtils.jdnToHijriString(HijriUtils.yearOffset, jdn));
                break;
        }
        // The parsed shared state, not the system date, decides the final year, month and day.
        CalendarUtils.parseIntoState(dateText.a);
        final DatePickerState state = CalendarUtils.state;
        year.a = state.year;
        month.a = state.month;
        lastDd.a = day.a = state.day;
        // The last argument true marks a jump to today; the step buttons pass false.
        DatePickerActivity.updateCalendar(year, month, day, lastDd, pickedView, index,
                secondYear, secondYearMin, spinner, activity, view, rangeStart, rangeEnd,
                color, secondMonth, secondDay, weekDay, true);
    }

    private void onPrevYear() {
        yy1.a--;
        // With yyLimit as the lower bound, pressing at the limit keeps the year in place but still
        // redraws.
        if (yy1.a < yyLimit.a) {
            yy1.a = yyLimit.a;
        }
        DatePickerActivity.updateCalendar(yy1, mm1, dd1, lastDay, lastView,
                indexHolder, yy2, yySMin, spinner, activity, view, rangeStart,
                rangeEnd, lastColor, mm2, dd2, (f0.f) extra, false);
    }

    private void onNextYear() {
        yy1.a++;
        // Here yyLimit is the upper bound; each year button gets its own limit.
        if (yy1.a > yyLimit.a) {
            yy1.a = yyLimit.a;
        }
        DatePickerActivity.updateCalendar(yy1, mm1, dd1, lastDay, lastView,
                indexHolder, yy2, yySMin, spinner, activity, view, rangeStart,
                rangeEnd, lastColor, mm2, dd2, (f0.f) extra, false);
    }

    private void onPrevMonth() {
        // Month buttons hold the month first, then the year, then the lowest year.
        f0.f month = yy1;
        f0.f year = yyLimit;
        f0.f yearMin = mm1;
        month.a--;
        // Wraps across years: month 1 of 1400 becomes month 12 of 1399.
        if (month.a < 1) {
            month.a = 12;
            year.a--;
        }
        // Below the lowest year the view clamps to month 1 of that year, so stepping back from its
        // first month stays there.
        if (year.a < yearMin.a) {
            month.a = 1;
            year.a = yearMin.a;
        }
        DatePickerActivity.updateCalendar(year, month, dd1, lastDay, lastView,
                indexHolder, yy2, yySMin, spinner, activity, view, rangeStart,
                rangeEnd, lastColor, mm2, dd2, (f0.f) extra, false);
    }

    private void onNextMonth() {
        // Month buttons hold the month first, then the year, then the highest year.
        f0.f month = yy1;
        f0.f year = yyLimit;
        f0.f yearMax = mm1;
        month.a++;
        // Wraps forward: month 12 of 1399 becomes month 1 of 1400.
        if (month.a > 12) {
            month.a = 1;
            year.a++;
        }
        // Past the highest year the view clamps to month 12 of that year.
        if (year.a > yearMax.a) {
            month.a = 12;
            year.a = yearMax.a;
        }
        DatePickerActivity.updateCalendar(year, month, dd1, lastDay, lastView,
                indexHolder, yy2, yySMin, spinner, activity, view, rangeStart,
                rangeEnd, lastColor, mm2, dd2, (f0.f) extra, false);
    }
}
