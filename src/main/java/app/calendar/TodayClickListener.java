/*
 * Commits the date in the year, month and day holders when clicked. It builds a date string with a
 * midnight time and parses it into the shared CalendarUtils state. It then tags that state with
 * its source and the activity's calendar type, and closes the activity.
 */
package app.calendar;

import android.view.View;

import calendar.CalendarUtils;
import com.renbelix.hijrisolarcal.DatePickerActivity;
import kotlin.jvm.internal.Ref;

public final class TodayClickListener implements View.OnClickListener {

    public final Ref.IntRef yearHolder;
    public final Ref.IntRef monthHolder;
    public final Ref.IntRef dayHolder;
    public final DatePickerActivity activity;

    public TodayClickListener(Ref.IntRef yearHolder, Ref.IntRef monthHolder, Ref.IntRef dayHolder, DatePickerActivity activity) {
        this.yearHolder = yearHolder;
        this.monthHolder = monthHolder;
        this.dayHolder = dayHolder;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The three time fields are always zero, so only the date part varies between clicks.
        String dateTime = String.format("%s/%s/%s %s:%s:%s",
                HijriUtils.formatYear(yearHolder.element), HijriUtils.twoDigit(monthHolder.element),
                HijriUtils.twoDigit(dayHolder.element), HijriUtils.twoDigit(0),
                HijriUtils.twoDigit(0), HijriUtils.twoDigit(0));
        CalendarUtils.parseIntoState(dateTime);
        final DateRecord state = CalendarUtils.state;
        // These fields are set after parsing, so they replace whatever parseIntoState left in
        // them.
        state.dataSource = "DatePicker";
        state.calType = activity.calendarType;
        activity.finish();
    }
}
