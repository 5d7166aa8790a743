package app.calendar;

import android.view.View;

import com.renbelix.hijrisolarcal.DatePickerActivity;

public final class TodayClickListener implements View.OnClickListener {

    public final f0.f yearHolder;
    public final f0.f monthHolder;
    public final f0.f dayHolder;
    public final DatePickerActivity activity;

    public TodayClickListener(f0.f yy1, f0.f mm1, f0.f dd1, DatePickerActivity activity) {
        this.yearHolder = yy1;
        this.monthHolder = mm1;
        this.dayHolder = dd1;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Builds "year/MM/dd 00:00:00" so the picked date passes through the same parser as full
        // date-time text.
        String dateTime = String.format("%s/%s/%s %s:%s:%s",
                HijriUtils.formatYear(yearHolder.a), HijriUtils.twoDigit(monthHolder.a),
                HijriUtils.twoDigit(dayHolder.a), HijriUtils.twoDigit((int) 0.0),
                HijriUtils.twoDigit(0), HijriUtils.twoDigit((int) 0.0));
        CalendarUtils.parseIntoState(dateTime);
        final DatePickerState state = CalendarUtils.state;
        // Source and calendar type are set after parsing so they are not overwritten by it; the
        // activity is then closed.
        state.source = "DatePicker";
        state.calendarType = activity.calendarType;
        activity.finish();
    }
}
