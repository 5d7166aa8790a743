package calendar;

import android.text.Editable;
import app.calendar.DateRecord;
import app.calendar.HijriUtils;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public abstract class CalendarUtils {

    public static final DateRecord state;

    static {
        DateRecord initial = new DateRecord();
        initial.dataSource = "";
        initial.calType = 0;
        initial.txtDate = "";
        initial.year = 0;
        initial.month = 0;
        initial.day = 0;
        initial.hours = 0.0;
        initial.minutes = 0;
        initial.seconds = 0.0;
        state = initial;
    }

    public static void parseIntoState(Object inDatee) {
        if (inDatee.equals("")) {
            return;
        }
        String inDate = StringsKt.trim(inDatee.toString()).toString();
        state.txtDate = inDate;
        if (!HijriUtils.isNumeric(inDate)) {
            // When there is no space, a midnight time is appended so that the fixed time offsets
            // below always find text.
            String inDate2 = (HijriUtils.indexOfOneBased(inDate, " ") == 0) ? inDate.concat(" 00:00:00") : inDate;
            HijriUtils.indexOfOneBased(inDate2, " ");
            // A leading minus sign is allowed for years before year 1. It stays in the year text
            // that is parsed.
            int offs = HijriUtils.leftSubstring(1, inDate2).equals("-") ? 1 : 0;
            // The year runs up to the first slash. The fields after it are read at fixed offsets,
            // so the input must be year/MM/dd HH:mm:ss with two-digit fields.
            int stop = HijriUtils.indexOfOneBased(inDate2, "/") - 1 - offs + offs;
            String substringOneBased = HijriUtils.substringOneBased(inDate2, 1, stop);
            state.year = Integer.parseInt(substringOneBased);
            int i = stop + 2;
            String substringOneBased2 = HijriUtils.substringOneBased(inDate2, i, 2);
            state.month = Integer.parseInt(substringOneBased2);
            int i2 = stop + 5;
            String substringOneBased3 = HijriUtils.substringOneBased(inDate2, i2, 2);
            state.day = Integer.parseInt(substringOneBased3);
            int i3 = stop + 8;
            String substringOneBased4 = HijriUtils.substringOneBased(inDate2, i3, 2);
            state.hours = Double.parseDouble(substringOneBased4);
            int i4 = stop + 11;
            String substringOneBased5 = HijriUtils.substringOneBased(inDate2, i4, 2);
            state.minutes = Integer.parseInt(substringOneBased5);
            int i5 = stop + 14;
            String substringOneBased6 = HijriUtils.substringOneBased(inDate2, i5, 2);
            state.seconds = Double.parseDouble(substringOneBased6);
            return;
        }
        if (HijriUtils.isNumeric(inDate)) {
            // Numeric input is taken as epoch days and formatted as dd/MM/yyyy, which is why the
            // day, month and year offsets differ from the branch above.
            double parseDouble = Double.parseDouble(inDate);
            String inDate3 = jdnToFormattedString(parseDouble, false);
            String inDate4 = (HijriUtils.indexOfOneBased(inDate3, " ") == 0) ? inDate3.concat(" 00:00:00") : inDate3;
            int start2 = HijriUtils.indexOfOneBased(inDate4, " ");
            int i6 = start2 - 7;
            String substringOneBased7 = HijriUtils.substringOneBased(inDate4, 7, i6);
            state.year = Integer.parseInt(substringOneBased7);
            String substringOneBased8 = HijriUtils.substringOneBased(inDate4, 4, 2);
            state.month = Integer.parseInt(substringOneBased8);
            String substringOneBased9 = HijriUtils.substringOneBased(inDate4, 1, 2);
            state.day = Integer.parseInt(substringOneBased9);
            String substringOneBased10 = HijriUtils.substringOneBased(inDate4, start2 + 1, 2);
            state.hours = Double.parseDouble(substringOneBased10);
            String substringOneBased11 = HijriUtils.substringOneBased(inDate4, start2 + 4, 2);
            state.minutes = Integer.parseInt(substringOneBased11);
            String substringOneBased12 = HijriUtils.substringOneBased(inDate4, start2 + 7, 2);
            state.seconds = Double.parseDouble(substringOneBased12);
        }
    }

    public static final String normalizeDate(String inDate, String language) {
        if (language.equals("ar")) {
            // Arabic input with a day-first date is reordered to year-first, and the time part is
            // kept.
            return reorderDateWithTime(inDate);
        }
        return reorderDateString(inDate);
    }

    public static final String reorderDateWithTime(String inDatee) {
        String Part;
        String Portion;
        int IndexOfSpace = HijriUtils.indexOfOneBased(inDatee, " ");
        if (IndexOfSpace > 0) {
            Part = HijriUtils.leftSubstring(IndexOfSpace - 1, inDatee);
            Portion = HijriUtils.substringOneBased(inDatee, IndexOfSpace, -1);
        } else {
            Portion = "";
            Part = inDatee;
        }
        // This reorders only when slashes sit at positions 3 and 6, meaning dd/MM/year. Otherwise
        // the input is returned unchanged.
        return HijriUtils.substringOneBased(Part, 3, 1).equals("/") && HijriUtils.substringOneBased(Part, 6, 1).equals("/") ? HijriUtils.substringOneBased(Part, 7, -1) + "/" + HijriUtils.substringOneBased(Part, 4, 2) + "/" + HijriUtils.substringOneBased(Part, 1, 2) + Portion : inDatee;
    }

    public static final String reorderDateString(String inDate) {
        String Part = inDate;
        int _len = Part.length();
        // This matches a date ending in /MM/dd and turns it into dd/MM/year. Input that does not
        // match is returned as is.
        if (HijriUtils.substringOneBased(Part, _len - 2, 1).equals("/") && HijriUtils.substringOneBased(Part, _len - 5, 1).equals("/")) {
            String dayPart = HijriUtils.substringOneBased(Part, _len - 1, 2);
            String monthPart = HijriUtils.substringOneBased(Part, _len - 4, 2);
            _len -= 6;
            Part = dayPart + "/" + monthPart + "/" + HijriUtils.substringOneBased(Part, 1, _len);
        }
        return Part;
    }

    /**
     * Day count from the proleptic Gregorian calendar, shifted by 693594 so that the result lines
     * up with the epoch that jdnToFormattedString undoes by adding 693594 back.
     */
    public static final long toDayNumber(int year, int month, int day) {
        int LeapYear = isLeapYear(year);
        int Year = year - 1;
        int Month = month - 1;
        int cycles400 = HijriUtils.floorToInt(Year / 400.0);
        int Year3 = Year - cycles400 * 400;
        int cycles100 = HijriUtils.floorToInt(Year3 / 100.0);
        int Year4 = Year3 - cycles100 * 100;
        int cycles4 = HijriUtils.floorToInt(Year4 / 4.0);
        // Complete 400-, 100- and 4-year cycles give 146097, 36524 and 1461 days. The leftover 0
        // to 3 years give 365.25 per year, truncated, so 3 years add 1095.
        long Value = (long) (cycles4 * 1461 + (cycles100 * 36524 + cycles400 * 146097)) + (long) MathKt.truncate((Year4 - cycles4 * 4) * 365.25);
        // days before the first of the month, not counting the leap day
        int monthOffset;
        if (Month != 0) {
            if (Month != 1) {
                monthOffset = 59;
                if (Month != 2) {
                    // From March on, months average 30.6 days, rounded. For example, May (month 5)
                    // gives 59 + rint(61.2) = 120.
                    monthOffset = 59 + (int) Math.rint((month - 3) * 30.6);
                }
            } else {
                monthOffset = 31;
            }
        } else {
            monthOffset = 0;
        }
        // The leap day is added only after February. The 693594 offset is the one that
        // jdnToFormattedString adds back.
        return Value + (monthOffset + (Month <= 1 ? 0 : LeapYear)) + day - 693594;
    }

    public static final long toJulianDayNumber(int year, int month, int day) {
        double dayNumber = toDayNumber(year, month, day);
        double absFrac = Math.abs(HijriUtils.getFraction(dayNumber));
        // The absolute fraction is added, but the result is cast to long, so any fraction is
        // dropped.
        return (long) (MathKt.truncate(dayNumber) + 2415018.0 + absFrac);
    }

    public static final long islamicToJdn(int year, int month, int day, int epoch) {
        // The epoch is clamped to 0 or 1 and shifts the whole Hijri count by one day.
        int Epoch = epoch < 0 ? 0 : epoch > 1 ? 1 : epoch;
        double Value = year - 1;
        int tryYear = HijriUtils.floorToInt(Value / 30.0d);
        // Each 30-year cycle holds 10631 days, and each year within a cycle averages 354.367 days,
        // rounded. For example, year 3 adds rint(2 * 354.367) = 709.
        double dayCount = Math.rint((int) HijriUtils.modulo(Value, 30.0d, false) * 354.367d) + tryYear * 10631 + day;
        // Months average 29.51 days, rounded. For example, month 3 adds rint(59.02) = 59.
        return (long) (Math.rint((month - 1) * 29.51d) + dayCount + (Epoch + 1948437));
    }

    public static final double julianDayToEpochDays(double jdn) {
        double IntPart;
        double e;
        double frac = HijriUtils.getFraction(jdn);
        double v2 = Math.abs(frac);
        IntPart = MathKt.truncate(jdn);
        // The value is moved to the same base as toJulianDayNumber subtracts. The sign is applied
        // to the whole magnitude, so a negative day with a fraction stays negative.
        double v1 = IntPart - 2415018;
        if (v1 < 0.0d) {
            e = -1.0d;
        } else {
            e = 1.0d;
        }
        return (Math.abs(v1) + v2) * e;
    }

    public static final String jdnToHijriString(int epoch, long jdn) {
        int Epoch = epoch < 0 ? 0 : epoch > 1 ? 1 : epoch;
        double Value = jdn - (Epoch + 1948437.0d);
        // The minus 1 keeps the last day of a 30-year cycle inside that cycle instead of starting
        // the next one.
        int yearsBase = HijriUtils.floorToInt((Value - 1.0d) / 10631);
        double dayInCycle = Value - yearsBase * 10631;
        // This first guess uses 354 days a year and may overshoot by one. It is capped at 29, the
        // last year of a cycle.
        int inYear = (int) MathKt.truncate((dayInCycle - 1) / 354.0d);
        if (inYear > 29) {
            inYear = 29;
        }
        // Step back one year when the guessed year has not yet started on this day.
        if (Math.rint(inYear * 354.367d) >= dayInCycle) {
            inYear--;
        }
        double dayInYear = dayInCycle - Math.rint(inYear * 354.367d);
        int tryMonth = (int) MathKt.truncate(dayInYear / 29.5d);
        if (tryMonth > 11) {
            tryMonth = 11;
        }
        double rintPart;
        // Step back until the month starts strictly before the day of the year. This mirrors
        // islamicToJdn's rint(month * 29.51).
        for (rintPart = Math.rint(tryMonth * 29.51d); rintPart >= dayInYear; rintPart = Math.rint(tryMonth * 29.51d)) {
            tryMonth--;
        }
        // Gives dd/mm/year, where the day is 1-based because the month start lies strictly before
        // the day.
        return HijriUtils.twoDigit((int) (dayInYear - rintPart)) + "/" + HijriUtils.twoDigit(tryMonth + 1) + "/" + HijriUtils.formatYear(yearsBase * 30 + inYear + 1);
    }

    public static final String jdnToFormattedString(double jdn, boolean short_fmt) {
        int mm = 0;
        // Cumulative days before each month in a common year. The extra trailing entries are never
        // indexed, because Month is clamped to 0..11.
        short[] monthTab = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365, 396};
        // The fractional part of the day is turned into hours.
        double restJd = Math.abs(HijriUtils.getFraction(jdn)) * 24.0;
        // The last half second of a day rounds up to the next day's 00:00:00.
        if (Math.rint(restJd * 3600.0) == 86400.0) {
            jdn = MathKt.truncate(jdn) + 1.0;
            restJd = 0.0;
        }
        double totalDays = MathKt.truncate(jdn) + 693594.0;
        int _400years = HijriUtils.floorToInt((totalDays - 1.0) / 146097.0);
        double v1 = totalDays - 146097 * _400years;
        int _100years = HijriUtils.floorToInt((v1 - 1.0) / 36524.0);
        int _1years = 3;
        // The fourth day-count block of a 400-year cycle can reach the 366th day of year 400. The
        // cap keeps that day in the last century.
        if (_100years > 3) {
            _100years = 3;
        }
        double v2 = v1 - 36524 * _100years;
        int _4years = HijriUtils.floorToInt((v2 - 1.0) / 1461.0);
        double v3 = v2 - _4years * 1461;
        int tryYears = HijriUtils.floorToInt((v3 - 1.0) / 365.0);
        // As with centuries, day 1461 of a 4-year block would give 4 years, so it is held at 3,
        // the leap year.
        if (tryYears <= 3) {
            _1years = tryYears;
        }
        double v33 = v3 - _1years * 365;
        int year = _4years * 4 + (_100years * 100 + _400years * 400) + _1years + 1;
        // This is only a first guess at the month, clamped to 0..11. The loop below corrects it
        // downward.
        int Month = (int) Math.rint((v33 - 1) / 29.5);
        if (Month < 0) {
            Month = 0;
        } else if (Month > 11) {
            Month = 11;
        }
        int leap = isLeapYear(year);
        short v5 = monthTab[Month];
        double monthStart;
        // step back until the month starts before the day of the year; from March on the leap day counts
        while (true) {
            monthStart = v5 + (Month > 1 ? leap : 0);
            if (!(monthStart >= v33) || Month <= 0) {
                break;
            }
            Month--;
            v5 = monthTab[Month];
        }
        String v7 = HijriUtils.twoDigit((int) (v33 - monthStart)) + "/" + HijriUtils.twoDigit(Month + 1) + "/" + year;
        double hh = 0.0;
        double ss;
        // A whole day skips the split and prints 00:00:00.
        if (restJd == 0.0) {
            ss = 0.0;
        } else {
            hh = MathKt.truncate(restJd);
            double minutesPart = HijriUtils.getFraction(restJd) * 60.0;
            mm = (int) MathKt.truncate(minutesPart);
            // Seconds are rounded. A time just below a whole minute rounds to 60, which carries
            // into the minutes and, at 60 minutes, into the hours.
            ss = Math.rint(HijriUtils.getFraction(minutesPart) * 60.0);
            if (ss == 60.0) {
                ss = 0.0;
                mm++;
                if (mm == 60) {
                    mm = 0;
                    hh++;
                }
            }
        }
        String v38 = v7 + " " + HijriUtils.twoDigit((int) hh) + ":" + HijriUtils.twoDigit(mm) + ":" + HijriUtils.twoDigit((int) ss);
        // The short form drops the trailing 9 characters, " hh:mm:ss", and keeps only the date.
        return short_fmt ? HijriUtils.leftSubstring(v38.length() - 9, v38) : v38;
    }

    public static int getWeekday(long jdn) {
        double proleptic = julianDayToEpochDays(jdn + 0.0d);
        // A 1-based modulo maps the epoch days onto 1..7, which matches the 1..7 name tables in
        // getWeekdayName.
        double wday = HijriUtils.modulo(proleptic, 7.0d, true);
        return (int) wday;
    }

    public static final String getWeekdayName(int wday, String language, boolean star) {
        // Any int is folded into 1..7, so index 0, the empty entry, is never reached.
        int weekday = HijriUtils.moduloInt(wday, 7, true);
        if (language.equals("ar")) {
            String[] strArr = {"", "\u0627\u0644\u0623\u062d\u062f", "\u0627\u0644\u0627\u062b\u0646\u064a\u0646",
                    "\u0627\u0644\u062b\u0644\u0627\u062b\u0627\u0621",
                    "\u0627\u0644\u0623\u0631\u0628\u0639\u0627\u0621", "\u0627\u0644\u062e\u0645\u064a\u0633",
                    "\u0627\u0644\u062c\u0645\u0639\u0629", "\u0627\u0644\u0633\u0628\u062a"};
            // The short Arabic form drops the first two characters of the name.
            return star ? HijriUtils.substringOneBased(strArr[weekday], 3, -1) : strArr[weekday];
        } else {
            String[] strArr = {"", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
            return star ? HijriUtils.leftSubstring(3, strArr[weekday]) : strArr[weekday];
        }
    }

    public static final int isIslamicLeapYear(int year) {
        int year_in_cycle = (int) HijriUtils.modulo(year - 1.0d, 30.0d, false);
        // Gives 1 when rounding puts an extra day in this year of the 30-year cycle, and 0
        // otherwise, using the same 354.367 rule as islamicToJdn.
        return (int) ((Math.rint(((double) (year_in_cycle + 1)) * 354.367) - Math.rint(((double) year_in_cycle) * 354.367)) - ((double) 354));
    }

    public static String getZodiacName(int zodiac_idx, String language) {
        if (language.equals("ar")) {
            String[] strArr = {"", "\u0627\u0644\u062d\u0645\u0644", "\u0627\u0644\u062b\u0648\u0631",
                    "\u0627\u0644\u062c\u0648\u0632\u0627\u0621", "\u0627\u0644\u0633\u0631\u0637\u0627\u0646",
                    "\u0627\u0644\u0623\u0633\u062f", "\u0627\u0644\u0633\u0646\u0628\u0644\u0629",
                    "\u0627\u0644\u0645\u064a\u0632\u0627\u0646", "\u0627\u0644\u0639\u0642\u0631\u0628",
                    "\u0627\u0644\u0642\u0648\u0633", "\u0627\u0644\u062c\u062f\u064a",
                    "\u0627\u0644\u062f\u0644\u0648", "\u0627\u0644\u062d\u0648\u062a"};
            // Index 0 is empty, so valid signs run from 1 to 12. Any other index throws.
            return strArr[zodiac_idx];
        } else {
            String[] strArr = {"", "Aries", "Taurus", "Gemini", "Crab", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
            return strArr[zodiac_idx];
        }
    }

    public static final String getMonthName(int month) {
        // The month runs from 1 to 12. Index 0 gives the empty string.
        return new String[]{"", "\u0643\u0627\u0646\u0648\u0646 \u0627\u0644\u062b\u0627\u0646\u064a",
                "\u0634\u0628\u0627\u0637", "\u0622\u0630\u0627\u0631", "\u0646\u064a\u0633\u0627\u0646",
                "\u0623\u064a\u0627\u0631", "\u062d\u0632\u064a\u0631\u0627\u0646", "\u062a\u0645\u0648\u0632",
                "\u0622\u0628", "\u0623\u064a\u0644\u0648\u0644",
                "\u062a\u0634\u0631\u064a\u0646 \u0627\u0644\u0623\u0648\u0644",
                "\u062a\u0634\u0631\u064a\u0646 \u0627\u0644\u062b\u0627\u0646\u064a",
                "\u0643\u0627\u0646\u0648\u0646 \u0627\u0644\u0623\u0648\u0644"}[month];
    }

    public static final int isLeapYear(int year) {
        // Returns 1 or 0 instead of a boolean so that callers can add it directly to day counts.
        return ((HijriUtils.moduloInt(year, 4, false) == 0 && HijriUtils.moduloInt(year, 100, false) != 0) || HijriUtils.moduloInt(year, 400, false) == 0) ? 1 : 0;
    }

    public static final String formatFromJdn(long jdn) {
        // The Julian day number is converted to epoch days first, because jdnToFormattedString
        // expects epoch days, not a Julian day number.
        double j = julianDayToEpochDays(jdn + 0.0d);
        return jdnToFormattedString(j, true);
    }

    /**
     * Returns a clamped field ready to display. Non-digit text that is not blank makes
     * Integer.parseInt throw.
     */
    public static final String parseClampedField(Editable editable, int min, int max, boolean isYear) {
        int Int;
        boolean Flag = false;
        if (editable != null) {
            for (int I = 0; I < editable.length(); I++) {
                char IChar = editable.charAt(I);
                // Both checks are needed, because isWhitespace misses no-break spaces and
                // isSpaceChar misses control characters such as tab.
                if (!Character.isWhitespace(IChar) && !Character.isSpaceChar(IChar)) {
                    Flag = true;
                    break;
                }
            }
        }
        if (Flag) {
            Int = Integer.parseInt(editable.toString());
        } else {
            // blank field: 1, or the minimum when 1 lies outside the range
            Int = HijriUtils.inRange(1, min, max) ? 1 : min;
        }
        return Int < min ? (isYear ? HijriUtils.formatYear(min) : HijriUtils.twoDigit(min)) : Int > max ? (isYear ? HijriUtils.formatYear(max) : HijriUtils.twoDigit(max)) : (isYear ? HijriUtils.formatYear(Int) : HijriUtils.twoDigit(Int));
    }
}
