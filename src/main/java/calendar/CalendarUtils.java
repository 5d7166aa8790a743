/*
 * Converts dates between a proleptic Gregorian calendar, a signed day count, Julian day numbers
 * and a 30-year-cycle calendar of twelve months that alternate 30 and 29 days, and formats or
 * parses their text forms. Gregorian dates go to day counts through toDayNumber, and back through
 * epochDaysToFormattedString, which adds the same 693594 offset that toDayNumber subtracts. Julian
 * day numbers are turned into day counts by julianDayToEpochDays, and islamicToJdn and
 * jdnToHijriString map the cycle calendar to and from them. parseIntoState writes into the shared
 * static record. All string positions go through HijriUtils helpers and are one-based.
 */
package calendar;

import android.text.Editable;
import app.calendar.DateRecord;
import app.calendar.HijriUtils;
import kotlin.math.MathKt;
import kotlin.text.StringsKt;

public abstract class CalendarUtils {

    /**
     * The one shared record that parseIntoState overwrites; parseIntoState writes txtDate and the
     * six date and time fields but never dataSource or calType.
     */
    public static final DateRecord state;

    static {
        // Every field starts as an empty string or zero, so reads made before any parse see a
        // zeroed date.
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

    /**
     * Accepts either "Y/MM/DD[ HH:MM:SS]" text or a numeric day count. The day count is formatted
     * to "DD/MM/YYYY HH:MM:SS" and then split, so both branches fill the same fields.
     */
    public static void parseIntoState(Object input) {
        // Empty input returns before txtDate is set, so the previous contents of state stay in
        // place.
        if (input.equals("")) {
            return;
        }
        String dateText = StringsKt.trim(input.toString()).toString();
        state.txtDate = dateText;
        if (!HijriUtils.isNumeric(dateText)) {
            // A 0 from indexOfOneBased means there is no space, so " 00:00:00" is appended and the
            // fixed time offsets below read zeros.
            String dateTime = (HijriUtils.indexOfOneBased(dateText, " ") == 0) ? dateText.concat(" 00:00:00") : dateText;
            HijriUtils.indexOfOneBased(dateTime, " ");
            int signLength = HijriUtils.leftSubstring(1, dateTime).equals("-") ? 1 : 0;
            // For "1445/09/01 12:30:45" the slash is at 5, so yearLength is 4, and the month, day,
            // hour, minute and second start at 6, 9, 12, 15 and 18.
            int yearLength = HijriUtils.indexOfOneBased(dateTime, "/") - 1 - signLength + signLength;
            state.year = Integer.parseInt(HijriUtils.substringOneBased(dateTime, 1, yearLength));
            state.month = Integer.parseInt(HijriUtils.substringOneBased(dateTime, yearLength + 2, 2));
            state.day = Integer.parseInt(HijriUtils.substringOneBased(dateTime, yearLength + 5, 2));
            state.hours = Double.parseDouble(HijriUtils.substringOneBased(dateTime, yearLength + 8, 2));
            state.minutes = Integer.parseInt(HijriUtils.substringOneBased(dateTime, yearLength + 11, 2));
            state.seconds = Double.parseDouble(HijriUtils.substringOneBased(dateTime, yearLength + 14, 2));
            return;
        }
        if (HijriUtils.isNumeric(dateText)) {
            // Numeric text is taken as a day count, and its time comes from the fractional part.
            String formatted = epochDaysToFormattedString(Double.parseDouble(dateText), false);
            String dateTime = (HijriUtils.indexOfOneBased(formatted, " ") == 0) ? formatted.concat(" 00:00:00") : formatted;
            int spacePos = HijriUtils.indexOfOneBased(dateTime, " ");
            // The year runs from position 7 up to the space: in "05/03/2024 06:00:00" the space is
            // at 11, so four characters are read.
            state.year = Integer.parseInt(HijriUtils.substringOneBased(dateTime, 7, spacePos - 7));
            state.month = Integer.parseInt(HijriUtils.substringOneBased(dateTime, 4, 2));
            state.day = Integer.parseInt(HijriUtils.substringOneBased(dateTime, 1, 2));
            state.hours = Double.parseDouble(HijriUtils.substringOneBased(dateTime, spacePos + 1, 2));
            state.minutes = Integer.parseInt(HijriUtils.substringOneBased(dateTime, spacePos + 4, 2));
            state.seconds = Double.parseDouble(HijriUtils.substringOneBased(dateTime, spacePos + 7, 2));
        }
    }

    /**
     * Only language "ar" goes through the day-first to year-first rewrite that keeps the time;
     * every other language gets the year-first to day-first rewrite.
     */
    public static final String normalizeDate(String dateText, String language) {
        if (language.equals("ar")) {
            return reorderDateWithTime(dateText);
        }
        return reorderDateString(dateText);
    }

    public static final String reorderDateWithTime(String dateText) {
        String datePart;
        String timePart;
        int spacePos = HijriUtils.indexOfOneBased(dateText, " ");
        if (spacePos > 0) {
            datePart = HijriUtils.leftSubstring(spacePos - 1, dateText);
            // The time part starts at the space itself, so appending it keeps the separator.
            timePart = HijriUtils.substringOneBased(dateText, spacePos, -1);
        } else {
            timePart = "";
            datePart = dateText;
        }
        // With slashes at positions 3 and 6, "05/03/2024 10:00" becomes "2024/03/05 10:00"; any
        // other layout is returned unchanged.
        return HijriUtils.substringOneBased(datePart, 3, 1).equals("/") && HijriUtils.substringOneBased(datePart, 6, 1).equals("/") ? HijriUtils.substringOneBased(datePart, 7, -1) + "/" + HijriUtils.substringOneBased(datePart, 4, 2) + "/" + HijriUtils.substringOneBased(datePart, 1, 2) + timePart : dateText;
    }

    public static final String reorderDateString(String dateText) {
        int length = dateText.length();
        // Checks for "/MM/DD" at the end: "2024/03/05" has length 10 and slashes at 8 and 5, so it
        // becomes "05/03/2024". Text with a trailing time fails the check and is returned as it
        // is.
        if (HijriUtils.substringOneBased(dateText, length - 2, 1).equals("/") && HijriUtils.substringOneBased(dateText, length - 5, 1).equals("/")) {
            String dayPart = HijriUtils.substringOneBased(dateText, length - 1, 2);
            String monthPart = HijriUtils.substringOneBased(dateText, length - 4, 2);
            length -= 6;
            dateText = dayPart + "/" + monthPart + "/" + HijriUtils.substringOneBased(dateText, 1, length);
        }
        return dateText;
    }

    /**
     * Day count from the proleptic Gregorian calendar, shifted by 693594 so that the result lines
     * up with the epoch that epochDaysToFormattedString undoes by adding 693594 back.
     */
    public static final long toDayNumber(int year, int month, int day) {
        int leap = isLeapYear(year);
        int priorYears = year - 1;
        int monthIndex = month - 1;
        // For 1 January 1900, priorYears 1899 splits into 4 four-hundred-year blocks, 2 centuries,
        // 24 four-year blocks and 3 single years. That gives 584388 + 73048 + 35064 + 1095 =
        // 693595, plus day 1, minus 693594, for a result of 2.
        int cycles400 = HijriUtils.floorToInt(priorYears / 400.0);
        int yearsIn400 = priorYears - cycles400 * 400;
        int cycles100 = HijriUtils.floorToInt(yearsIn400 / 100.0);
        int yearsIn100 = yearsIn400 - cycles100 * 100;
        int cycles4 = HijriUtils.floorToInt(yearsIn100 / 4.0);
        // truncate of r × 365.25 for r = 0..3 gives 0, 365, 730 and 1095, so no leap day is
        // counted inside a partial four-year block.
        long yearDays = (long) (cycles4 * 1461 + (cycles100 * 36524 + cycles400 * 146097)) + (long) MathKt.truncate((yearsIn100 - cycles4 * 4) * 365.25);
        // days before the first of the month, not counting the leap day
        int monthOffset;
        if (monthIndex != 0) {
            if (monthIndex != 1) {
                monthOffset = 59;
                if (monthIndex != 2) {
                    // From March on, the offset is 59 plus the rounded 30.6 days per month: May
                    // gives 59 + rint(61.2) = 120 and December gives 59 + 275 = 334, which match
                    // the table in epochDaysToFormattedString.
                    monthOffset = 59 + (int) Math.rint((month - 3) * 30.6);
                }
            } else {
                monthOffset = 31;
            }
        } else {
            monthOffset = 0;
        }
        // The leap day is added only after February. The 693594 offset is the one that
        // epochDaysToFormattedString adds back.
        return yearDays + (monthOffset + (monthIndex <= 1 ? 0 : leap)) + day - 693594;
    }

    /**
     * Adds 2415018 to the day count, which julianDayToEpochDays subtracts again; 1 January 1900
     * gives 2 + 2415018 = 2415020.
     */
    public static final long toJulianDayNumber(int year, int month, int day) {
        double dayNumber = toDayNumber(year, month, day);
        double absFrac = Math.abs(HijriUtils.getFraction(dayNumber));
        return (long) (MathKt.truncate(dayNumber) + 2415018.0 + absFrac);
    }

    public static final long islamicToJdn(int year, int month, int day, int epoch) {
        // The epoch is clamped to 0 or 1, which moves every result by at most one day.
        int clampedEpoch = epoch < 0 ? 0 : epoch > 1 ? 1 : epoch;
        double priorYears = year - 1;
        int cycles = HijriUtils.floorToInt(priorYears / 30.0d);
        // Whole 30-year cycles count 10631 days, which is rint(30 × 354.367); the rest of the
        // years are rint(years × 354.367). Year 1, month 1, day 1 with epoch 0 gives 1 + 1948437 =
        // 1948438.
        double dayCount = Math.rint((int) HijriUtils.modulo(priorYears, 30.0d, false) * 354.367d) + cycles * 10631 + day;
        // rint((month - 1) × 29.51) gives month starts of 0, 30, 59, 89 and so on, so the months
        // alternate 30 and 29 days.
        return (long) (Math.rint((month - 1) * 29.51d) + dayCount + (clampedEpoch + 1948437));
    }

    /**
     * The integer part is shifted by 2415018 and the absolute fraction is added away from zero, so
     * 2415020 + f gives 2 + f and 2415017 + f gives -(1 + f).
     */
    public static final double julianDayToEpochDays(double jdn) {
        double sign;
        double frac = HijriUtils.getFraction(jdn);
        double absFrac = Math.abs(frac);
        double intPart = MathKt.truncate(jdn);
        double epochDays = intPart - 2415018;
        if (epochDays < 0.0d) {
            sign = -1.0d;
        } else {
            sign = 1.0d;
        }
        return (Math.abs(epochDays) + absFrac) * sign;
    }

    public static final String jdnToHijriString(int epoch, long jdn) {
        int clampedEpoch = epoch < 0 ? 0 : epoch > 1 ? 1 : epoch;
        double dayCount = jdn - (clampedEpoch + 1948437.0d);
        // Subtracting 1 before dividing keeps the last day of a cycle, day 10631, inside that
        // cycle rather than starting the next one.
        int cycles = HijriUtils.floorToInt((dayCount - 1.0d) / 10631);
        double dayInCycle = dayCount - cycles * 10631;
        int yearInCycle = (int) MathKt.truncate((dayInCycle - 1) / 354.0d);
        if (yearInCycle > 29) {
            yearInCycle = 29;
        }
        // Dividing by 354 can overshoot by one year at most, because a cycle adds only about 11
        // days beyond 354 per year, so one step back is enough.
        if (Math.rint(yearInCycle * 354.367d) >= dayInCycle) {
            yearInCycle--;
        }
        double dayInYear = dayInCycle - Math.rint(yearInCycle * 354.367d);
        int monthIndex = (int) MathKt.truncate(dayInYear / 29.5d);
        if (monthIndex > 11) {
            monthIndex = 11;
        }
        double monthStart;
        // Steps back while the month start is not before the day; the day of the month is then at
        // least 1.
        for (monthStart = Math.rint(monthIndex * 29.51d); monthStart >= dayInYear; monthStart = Math.rint(monthIndex * 29.51d)) {
            monthIndex--;
        }
        // The inverse of islamicToJdn: JDN 1948438 with epoch 0 gives dayInCycle 1, year index 0
        // and month index 0, so the output is "01/01/" followed by the formatted year 1.
        return HijriUtils.twoDigit((int) (dayInYear - monthStart)) + "/" + HijriUtils.twoDigit(monthIndex + 1) + "/" + HijriUtils.formatYear(cycles * 30 + yearInCycle + 1);
    }

    public static final String epochDaysToFormattedString(double epochDays, boolean dateOnly) {
        int mm = 0;
        // Cumulative days before each month in a common year. The extra trailing entries are never
        // indexed, because monthIndex is clamped to 0..11.
        short[] monthTab = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334, 365, 396};
        double dayHours = Math.abs(HijriUtils.getFraction(epochDays)) * 24.0;
        // The last half second of a day rounds up to the next day's 00:00:00.
        if (Math.rint(dayHours * 3600.0) == 86400.0) {
            epochDays = MathKt.truncate(epochDays) + 1.0;
            dayHours = 0.0;
        }
        double totalDays = MathKt.truncate(epochDays) + 693594.0;
        // The -1 keeps day 146097, the last day of a 400-year block, inside that block.
        int cycles400 = HijriUtils.floorToInt((totalDays - 1.0) / 146097.0);
        double dayIn400 = totalDays - 146097 * cycles400;
        int cycles100 = HijriUtils.floorToInt((dayIn400 - 1.0) / 36524.0);
        int yearsIn4 = 3;
        // Capping at 3 puts the 400th year's extra leap day into the last century rather than a
        // fifth one.
        if (cycles100 > 3) {
            cycles100 = 3;
        }
        double dayIn100 = dayIn400 - 36524 * cycles100;
        int cycles4 = HijriUtils.floorToInt((dayIn100 - 1.0) / 1461.0);
        double dayIn4 = dayIn100 - cycles4 * 1461;
        int yearGuess = HijriUtils.floorToInt((dayIn4 - 1.0) / 365.0);
        // In a four-year block, day 1461 gives a guess of 4; keeping 3 makes it day 366 of the
        // leap year.
        if (yearGuess <= 3) {
            yearsIn4 = yearGuess;
        }
        double dayOfYear = dayIn4 - yearsIn4 * 365;
        int year = cycles4 * 4 + (cycles100 * 100 + cycles400 * 400) + yearsIn4 + 1;
        // A rounded month guess that the loop below only ever moves backward.
        int monthIndex = (int) Math.rint((dayOfYear - 1) / 29.5);
        if (monthIndex < 0) {
            monthIndex = 0;
        } else if (monthIndex > 11) {
            monthIndex = 11;
        }
        int leap = isLeapYear(year);
        short tableStart = monthTab[monthIndex];
        double monthStart;
        // step back until the month starts before the day of the year; from March on the leap day counts
        while (true) {
            monthStart = tableStart + (monthIndex > 1 ? leap : 0);
            if (!(monthStart >= dayOfYear) || monthIndex <= 0) {
                break;
            }
            monthIndex--;
            tableStart = monthTab[monthIndex];
        }
        // In a leap year, day 60 first guesses March, whose start is 59 + 1 = 60, which is not
        // before 60; it steps back to February, whose start is 31, and gives "29/02". In a common
        // year the same day is "01/03".
        String date = HijriUtils.twoDigit((int) (dayOfYear - monthStart)) + "/" + HijriUtils.twoDigit(monthIndex + 1) + "/" + year;
        double hh = 0.0;
        double ss;
        if (dayHours == 0.0) {
            ss = 0.0;
        } else {
            hh = MathKt.truncate(dayHours);
            double minutesPart = HijriUtils.getFraction(dayHours) * 60.0;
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
        String dateTime = date + " " + HijriUtils.twoDigit((int) hh) + ":" + HijriUtils.twoDigit(mm) + ":" + HijriUtils.twoDigit((int) ss);
        // Dropping the last 9 characters removes " HH:MM:SS" and leaves "DD/MM/YYYY".
        return dateOnly ? HijriUtils.leftSubstring(dateTime.length() - 9, dateTime) : dateTime;
    }

    /**
     * JDN 2415020 becomes day count 2, so it selects slot 2 of the weekday tables.
     */
    public static int getWeekday(long jdn) {
        double epochDays = julianDayToEpochDays(jdn + 0.0d);
        double weekday = HijriUtils.modulo(epochDays, 7.0d, true);
        return (int) weekday;
    }

    public static final String getWeekdayName(int weekday, String language, boolean abbreviated) {
        // Slot 0 of each table is empty, so the named days sit at 1..7 and 2 gives Monday.
        int index = HijriUtils.moduloInt(weekday, 7, true);
        if (language.equals("ar")) {
            String[] names = {"", "\u0627\u0644\u0623\u062d\u062f", "\u0627\u0644\u0627\u062b\u0646\u064a\u0646",
                    "\u0627\u0644\u062b\u0644\u0627\u062b\u0627\u0621",
                    "\u0627\u0644\u0623\u0631\u0628\u0639\u0627\u0621", "\u0627\u0644\u062e\u0645\u064a\u0633",
                    "\u0627\u0644\u062c\u0645\u0639\u0629", "\u0627\u0644\u0633\u0628\u062a"};
            // The short "ar" form drops the first two characters; the English one keeps the first
            // three.
            return abbreviated ? HijriUtils.substringOneBased(names[index], 3, -1) : names[index];
        } else {
            String[] names = {"", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
            return abbreviated ? HijriUtils.leftSubstring(3, names[index]) : names[index];
        }
    }

    public static final int isIslamicLeapYear(int year) {
        int yearInCycle = (int) HijriUtils.modulo(year - 1.0d, 30.0d, false);
        // Gives 1 when the rounded length of the year is 355 and 0 when it is 354: index 1 gives
        // 709 - 354 - 354 = 1 and index 0 gives 354 - 0 - 354 = 0.
        return (int) ((Math.rint(((double) (yearInCycle + 1)) * 354.367) - Math.rint(((double) yearInCycle) * 354.367)) - ((double) 354));
    }

    /**
     * Valid indexes are 1..12, with slot 0 empty; there is no wrapping, so anything outside 0..12
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getZodiacName(int zodiacIndex, String language) {
        if (language.equals("ar")) {
            String[] names = {"", "\u0627\u0644\u062d\u0645\u0644", "\u0627\u0644\u062b\u0648\u0631",
                    "\u0627\u0644\u062c\u0648\u0632\u0627\u0621", "\u0627\u0644\u0633\u0631\u0637\u0627\u0646",
                    "\u0627\u0644\u0623\u0633\u062f", "\u0627\u0644\u0633\u0646\u0628\u0644\u0629",
                    "\u0627\u0644\u0645\u064a\u0632\u0627\u0646", "\u0627\u0644\u0639\u0642\u0631\u0628",
                    "\u0627\u0644\u0642\u0648\u0633", "\u0627\u0644\u062c\u062f\u064a",
                    "\u0627\u0644\u062f\u0644\u0648", "\u0627\u0644\u062d\u0648\u062a"};
            return names[zodiacIndex];
        } else {
            String[] names = {"", "Aries", "Taurus", "Gemini", "Crab", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
            return names[zodiacIndex];
        }
    }

    /**
     * A single fixed table, with no language choice, indexed 1..12 like getZodiacName.
     */
    public static final String getMonthName(int month) {
        return new String[]{"", "\u0643\u0627\u0646\u0648\u0646 \u0627\u0644\u062b\u0627\u0646\u064a",
                "\u0634\u0628\u0627\u0637", "\u0622\u0630\u0627\u0631", "\u0646\u064a\u0633\u0627\u0646",
                "\u0623\u064a\u0627\u0631", "\u062d\u0632\u064a\u0631\u0627\u0646", "\u062a\u0645\u0648\u0632",
                "\u0622\u0628", "\u0623\u064a\u0644\u0648\u0644",
                "\u062a\u0634\u0631\u064a\u0646 \u0627\u0644\u0623\u0648\u0644",
                "\u062a\u0634\u0631\u064a\u0646 \u0627\u0644\u062b\u0627\u0646\u064a",
                "\u0643\u0627\u0646\u0648\u0646 \u0627\u0644\u0623\u0648\u0644"}[month];
    }

    /**
     * Returns 1 or 0 so that callers can add it straight into day counts; 1900 gives 0 and 2000
     * gives 1.
     */
    public static final int isLeapYear(int year) {
        return ((HijriUtils.moduloInt(year, 4, false) == 0 && HijriUtils.moduloInt(year, 100, false) != 0) || HijriUtils.moduloInt(year, 400, false) == 0) ? 1 : 0;
    }

    public static final String formatFromJdn(long jdn) {
        // The Julian day number is converted to epoch days first, because epochDaysToFormattedString
        // expects epoch days, not a Julian day number.
        double epochDays = julianDayToEpochDays(jdn + 0.0d);
        // JDN 2415020 gives "01/01/1900".
        return epochDaysToFormattedString(epochDays, true);
    }

    /**
     * Reads a numeric field, clamps it to min..max, and formats years with formatYear and all
     * other fields with twoDigit.
     */
    public static final String parseClampedField(Editable editable, int min, int max, boolean isYear) {
        int value;
        boolean hasText = false;
        if (editable != null) {
            for (int i = 0; i < editable.length(); i++) {
                char ch = editable.charAt(i);
                if (!Character.isWhitespace(ch) && !Character.isSpaceChar(ch)) {
                    hasText = true;
                    break;
                }
            }
        }
        if (hasText) {
            value = Integer.parseInt(editable.toString());
        } else {
            // blank field: 1, or the minimum when 1 lies outside the range
            value = HijriUtils.inRange(1, min, max) ? 1 : min;
        }
        // With min 1 and max 12, the text "15" becomes twoDigit(12); a blank year field with range
        // 1300..1500 becomes formatYear(1300).
        return value < min ? (isYear ? HijriUtils.formatYear(min) : HijriUtils.twoDigit(min)) : value > max ? (isYear ? HijriUtils.formatYear(max) : HijriUtils.twoDigit(max)) : (isYear ? HijriUtils.formatYear(value) : HijriUtils.twoDigit(value));
    }
}
