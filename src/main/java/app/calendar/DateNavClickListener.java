package app.calendar;

import android.content.Intent;
import android.view.View;

import calendar.CalendarUtils;
import com.renbelix.hijrisolarcal.DatePickerActivity;
import com.renbelix.hijrisolarcal.Main2Activity;

/**
 * Routes every date-navigation button of Main2Activity to one action chosen by the action code
 * fixed at construction. All work happens on the UI thread and goes through shared static state in
 * CalendarUtils and HijriUtils.
 */
public final class DateNavClickListener implements View.OnClickListener {

    public final Main2Activity activity;
    public final int action;

    public DateNavClickListener(Main2Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Stays zero when activeCalendar is not 2, 5 or 6, and the range check then decides whether
        // zero is accepted.
        long newJdn = 0L;
        Main2Activity activity = this.activity;
        switch (this.action) {
            case 0: {
                // The picker reads its starting date, source tag and calendar type from the shared
                // CalendarUtils.state. That state must therefore be filled before startActivity.
                CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.firstRowValue.getText().toString()));
                DateRecord state = CalendarUtils.state;
                state.dataSource = "txtCal1Date";
                state.calType = 5;
                activity.startActivity(new Intent(activity, DatePickerActivity.class));
                return;
            }
            case 1: {
                // Next year: load the date of the active calendar first
                int activeCalendar = HijriUtils.activeCalendar;
                // The row read here must belong to the same calendar as the conversion chosen
                // below from the same activeCalendar value: 2 pairs with thirdRowValue, 5 with
                // firstRowValue, and 6 with secondRowValue. Any other value leaves the previous
                // contents of the shared state in place.
                if (activeCalendar != 2) {
                    if (activeCalendar != 5) {
                        if (activeCalendar == 6) {
                            CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.secondRowValue.getText().toString()));
                        }
                    } else {
                        CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.firstRowValue.getText().toString()));
                    }
                } else {
                    CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.thirdRowValue.getText().toString()));
                }
                // A rememberedDay of zero means no day is remembered yet, so the parsed day is
                // stored. Later year and month steps reuse this remembered day rather than the
                // clamped one, so jumping from day 31 through a 30-day month returns to 31 when
                // the length allows.
                if (HijriUtils.rememberedDay == 0) {
                    HijriUtils.rememberedDay = CalendarUtils.state.day;
                }
                DateRecord state = CalendarUtils.state;
                int year = state.year + 1;
                // The year limit is checked before any conversion, so a year past endYear never
                // reaches the converters.
                if (year <= activity.endYear) {
                    int month = state.month;
                    int day = HijriUtils.rememberedDay;
                    int maxDay = Main2Activity.daysInMonth(year, month);
                    // The remembered day is clamped to the target month's length. For example, day
                    // 30 in a 29-day month becomes 29, while rememberedDay itself keeps 30.
                    if (day > maxDay) {
                        day = maxDay;
                    }
                    int stepCalendar = HijriUtils.activeCalendar;
                    if (stepCalendar != 2) {
                        if (stepCalendar != 5) {
                            if (stepCalendar == 6) {
                                // The Hijri result is shifted by adjustedDayOffset, so the stored
                                // day number includes the user's day correction.
                                newJdn = CalendarUtils.islamicToJdn(year, month, day, HijriUtils.hijriType) - HijriUtils.adjustedDayOffset;
                            }
                        } else {
                            newJdn = HijriUtils.persianToJulian(year, month, day);
                        }
                    } else {
                        newJdn = CalendarUtils.toJulianDayNumber(year, month, day);
                    }
                    // The new day is applied only if it falls inside the range held by rangeStart
                    // and rangeEnd; otherwise the click does nothing and the display keeps its
                    // current date.
                    if (HijriUtils.inRangeLong(newJdn, HijriUtils.rangeStart, HijriUtils.rangeEnd)) {
                        HijriUtils.activeDay = newJdn;
                        activity.updateDisplays();
                    }
                }
                return;
            }
            case 2: {
                CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.thirdRowValue.getText().toString()));
                DateRecord state = CalendarUtils.state;
                // The text is converted to a day number and then to a Hijri string before being
                // parsed again, so the picker opens on the equivalent Hijri date. Here dataSource
                // holds that Hijri string rather than a field name.
                long jdn = CalendarUtils.toJulianDayNumber(state.year, state.month, state.day);
                String hijriDate = CalendarUtils.reorderDateWithTime(CalendarUtils.jdnToHijriString(HijriUtils.hijriType, jdn + HijriUtils.adjustedDayOffset));
                state.dataSource = hijriDate;
                CalendarUtils.parseIntoState(hijriDate);
                state.calType = 6;
                activity.startActivity(new Intent(activity, DatePickerActivity.class));
                return;
            }
            // Several action codes share one case, since more than one view leads to the same
            // operation.
            case 3:
            case 4:
            case 5:
                activity.loadToday();
                return;
            case 6: {
                CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.thirdRowValue.getText().toString()));
                DateRecord state = CalendarUtils.state;
                state.dataSource = "txtCal3Date";
                state.calType = 2;
                activity.startActivity(new Intent(activity, DatePickerActivity.class));
                return;
            }
            case 7:
            case 8:
            case 9:
                activity.switchToHijriSolar();
                return;
            case 10:
                activity.switchToHijriLunar();
                return;
            case 11:
                activity.switchToGregorian();
                return;
            case 12:
            case 13:
                activity.switchToHijriLunar();
                return;
            case 14:
            case 15:
                activity.switchToGregorian();
                return;
            case 16: {
                long current = HijriUtils.activeDay;
                // Stepping back one day is blocked at the lower bound, which is exclusive here.
                // The days are then redrawn before the active row's day is read back into
                // rememberedDay, so the remembered day follows the newly shown date.
                if (current > HijriUtils.rangeStart) {
                    HijriUtils.activeDay = current - 1L;
                    activity.updateDisplays();
                    HijriUtils.rememberedDay = activity.readActiveRowDay();
                }
                return;
            }
            case 17: {
                long current = HijriUtils.activeDay;
                // Stepping forward one day is blocked at the upper bound, which is exclusive here.
                if (current < HijriUtils.rangeEnd) {
                    HijriUtils.activeDay = current + 1L;
                    activity.updateDisplays();
                    HijriUtils.rememberedDay = activity.readActiveRowDay();
                }
                return;
            }
            case 18: {
                long target = HijriUtils.activeDay - 7;
                // A week step is taken only when the whole seven days fit in the range; a partial
                // step is not made. The bound is inclusive, so landing exactly on rangeStart is
                // allowed.
                if (target >= HijriUtils.rangeStart) {
                    HijriUtils.activeDay = target;
                    activity.updateDisplays();
                    HijriUtils.rememberedDay = activity.readActiveRowDay();
                }
                return;
            }
            case 19: {
                long target = HijriUtils.activeDay + 7;
                // The bound is inclusive, so landing exactly on rangeEnd is allowed.
                if (target <= HijriUtils.rangeEnd) {
                    HijriUtils.activeDay = target;
                    activity.updateDisplays();
                    HijriUtils.rememberedDay = activity.readActiveRowDay();
                }
                return;
            }
            case 20: {
                // Previous month: load the date of the active calendar first
                int activeCalendar = HijriUtils.activeCalendar;
                if (activeCalendar != 2) {
                    if (activeCalendar != 5) {
                        if (activeCalendar == 6) {
                            CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.secondRowValue.getText().toString()));
                        }
                    } else {
                        CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.firstRowValue.getText().toString()));
                    }
                } else {
                    CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.thirdRowValue.getText().toString()));
                }
                if (HijriUtils.rememberedDay == 0) {
                    HijriUtils.rememberedDay = CalendarUtils.state.day;
                }
                DateRecord state = CalendarUtils.state;
                int year = state.year;
                // Going back from month 1 wraps to month 12 of the previous year. The startYear
                // check comes after this wrap, so January of startYear cannot step back.
                int month = state.month - 1;
                if (month == 0) {
                    year--;
                    month = 12;
                }
                if (year >= activity.startYear) {
                    int day = HijriUtils.rememberedDay;
                    int maxDay = Main2Activity.daysInMonth(year, month);
                    if (day > maxDay) {
                        day = maxDay;
                    }
                    int stepCalendar = HijriUtils.activeCalendar;
                    if (stepCalendar != 2) {
                        if (stepCalendar != 5) {
                            if (stepCalendar == 6) {
                                newJdn = CalendarUtils.islamicToJdn(year, month, day, HijriUtils.hijriType) - HijriUtils.adjustedDayOffset;
                            }
                        } else {
                            newJdn = HijriUtils.persianToJulian(year, month, day);
                        }
                    } else {
                        newJdn = CalendarUtils.toJulianDayNumber(year, month, day);
                    }
                    if (HijriUtils.inRangeLong(newJdn, HijriUtils.rangeStart, HijriUtils.rangeEnd)) {
                        HijriUtils.activeDay = newJdn;
                        activity.updateDisplays();
                    }
                }
                return;
            }
            case 21: {
                // Next month: load the date of the active calendar first
                int activeCalendar = HijriUtils.activeCalendar;
                if (activeCalendar != 2) {
                    if (activeCalendar != 5) {
                        if (activeCalendar == 6) {
                            CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.secondRowValue.getText().toString()));
                        }
                    } else {
                        CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.firstRowValue.getText().toString()));
                    }
                } else {
                    CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.thirdRowValue.getText().toString()));
                }
                if (HijriUtils.rememberedDay == 0) {
                    HijriUtils.rememberedDay = CalendarUtils.state.day;
                }
                DateRecord state = CalendarUtils.state;
                int year = state.year;
                int nextMonth = state.month + 1;
                int day = HijriUtils.rememberedDay;
                int month = 1;
                // Going forward from month 12 wraps to month 1 of the next year. The endYear check
                // comes after this wrap.
                if (nextMonth == 13) {
                    year++;
                } else {
                    month = nextMonth;
                }
                if (year <= activity.endYear) {
                    int maxDay = Main2Activity.daysInMonth(year, month);
                    if (day > maxDay) {
                        day = maxDay;
                    }
                    int stepCalendar = HijriUtils.activeCalendar;
                    if (stepCalendar != 2) {
                        if (stepCalendar != 5) {
                            if (stepCalendar == 6) {
                                newJdn = CalendarUtils.islamicToJdn(year, month, day, HijriUtils.hijriType) - HijriUtils.adjustedDayOffset;
                            }
                        } else {
                            newJdn = HijriUtils.persianToJulian(year, month, day);
                        }
                    } else {
                        newJdn = CalendarUtils.toJulianDayNumber(year, month, day);
                    }
                    if (HijriUtils.inRangeLong(newJdn, HijriUtils.rangeStart, HijriUtils.rangeEnd)) {
                        HijriUtils.activeDay = newJdn;
                        activity.updateDisplays();
                    }
                }
                return;
            }
            // Any action code not listed above, including negative values, steps back one year.
            default: {
                // Previous year: load the date of the active calendar first
                int activeCalendar = HijriUtils.activeCalendar;
                if (activeCalendar != 2) {
                    if (activeCalendar != 5) {
                        if (activeCalendar == 6) {
                            CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.secondRowValue.getText().toString()));
                        }
                    } else {
                        CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.firstRowValue.getText().toString()));
                    }
                } else {
                    CalendarUtils.parseIntoState(CalendarUtils.reorderDateWithTime(activity.binding.thirdRowValue.getText().toString()));
                }
                if (HijriUtils.rememberedDay == 0) {
                    HijriUtils.rememberedDay = CalendarUtils.state.day;
                }
                DateRecord state = CalendarUtils.state;
                int year = state.year - 1;
                // The year limit is checked before any conversion, so a year before startYear
                // never reaches the converters.
                if (year >= activity.startYear) {
                    int month = state.month;
                    int day = HijriUtils.rememberedDay;
                    int maxDay = Main2Activity.daysInMonth(year, month);
                    if (day > maxDay) {
                        day = maxDay;
                    }
                    int stepCalendar = HijriUtils.activeCalendar;
                    if (stepCalendar != 2) {
                        if (stepCalendar != 5) {
                            if (stepCalendar == 6) {
                                newJdn = CalendarUtils.islamicToJdn(year, month, day, HijriUtils.hijriType) - HijriUtils.adjustedDayOffset;
                            }
                        } else {
                            newJdn = HijriUtils.persianToJulian(year, month, day);
                        }
                    } else {
                        newJdn = CalendarUtils.toJulianDayNumber(year, month, day);
                    }
                    if (HijriUtils.inRangeLong(newJdn, HijriUtils.rangeStart, HijriUtils.rangeEnd)) {
                        HijriUtils.activeDay = newJdn;
                        activity.updateDisplays();
                    }
                }
                return;
            }
        }
    }
}
