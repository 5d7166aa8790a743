package calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.text.SpannableStringBuilder;

import app.calendar.DateRecord;
import app.calendar.HijriUtils;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The calendar engine (CalendarUtils, HijriUtils) against facts from outside the code: known dates,
 * java.time's proleptic Gregorian calendar, and round trips. Robolectric hosts android.text.Editable.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {

    @Test
    public void gregorianDayNumbersMatchTheCalendar() {
        // From 2000 to 2024 is 24 years of 365 days plus 6 leap days (2000, 2004, …, 2020): 8760 +
        // 6 = 8766.
        long y2000 = CalendarUtils.toJulianDayNumber(2000, 1, 1);
        assertEquals(8766, CalendarUtils.toJulianDayNumber(2024, 1, 1) - y2000);
        assertEquals("Saturday", CalendarUtils.getWeekdayName(CalendarUtils.getWeekday(y2000), "en", false));
        // This is the same Saturday, named under language code "ar".
        assertEquals("\u0627\u0644\u0633\u0628\u062a", CalendarUtils.getWeekdayName(CalendarUtils.getWeekday(y2000), "ar", false));
        // y2000 + 8766 is 2024-01-01, a Monday. The third argument true asks for the short name.
        assertEquals("Mon", CalendarUtils.getWeekdayName(CalendarUtils.getWeekday(y2000 + 8766), "en", true));
        // 1900 is not leap (century), 2000 is (400), 2024 is, 2023 is not
        assertEquals(0, CalendarUtils.isLeapYear(1900));
        assertEquals(1, CalendarUtils.isLeapYear(2000));
        assertEquals(1, CalendarUtils.isLeapYear(2024));
        assertEquals(0, CalendarUtils.isLeapYear(2023));
        // every day from 1896 to 2104, across the epoch 1899-12-30 and the centuries 1900, 2000, 2100
        long j = CalendarUtils.toJulianDayNumber(1896, 1, 1);
        // j moves one step per day alongside d, so the day number must rise by exactly one each
        // day, across every century rule.
        for (LocalDate d = LocalDate.of(1896, 1, 1); d.getYear() < 2105; d = d.plusDays(1), j++) {
            assertEquals(j, CalendarUtils.toJulianDayNumber(d.getYear(), d.getMonthValue(), d.getDayOfMonth()));
            // The day and month are padded to two digits; the year is printed unpadded.
            assertEquals(String.format("%02d/%02d/%d", d.getDayOfMonth(), d.getMonthValue(), d.getYear()),
                    CalendarUtils.formatFromJdn(j));
            assertEquals(d.toString(), d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH),
                    CalendarUtils.getWeekdayName(CalendarUtils.getWeekday(j), "en", false));
            // Month lengths are checked once per month, on its first day.
            if (d.getDayOfMonth() == 1) {
                assertEquals(d.toString(), d.lengthOfMonth(), HijriUtils.daysInGregorianMonth(d.getYear(), d.getMonthValue()));
            }
        }
    }

    @Test
    public void solarYearsStartAtTheEquinoxAndLeapByThe128YearRule() {
        // solar 1403/01/01 and 1404/01/01 are 2024-09-23 and 2025-09-23
        assertEquals(CalendarUtils.toJulianDayNumber(2024, 9, 23), HijriUtils.persianToJulian(1403, 1, 1));
        assertEquals(CalendarUtils.toJulianDayNumber(2025, 9, 23), HijriUtils.persianToJulian(1404, 1, 1));
        // leap: divisible by 4 but not by 128 (1408 = 11 * 128)
        int[][] yearLeap = {{1403, 0}, {1404, 1}, {1408, 0}, {1412, 1}, {128, 0}, {132, 1}};
        for (int[] yl : yearLeap) {
            assertEquals(yl[0] + "", yl[1], HijriUtils.isLeapYear(yl[0]));
            for (int m = 1; m <= 12; m++) {
                // A plain year has 5 × 30 + 29 + 6 × 31 = 365 days; in a leap year month 6 gains a
                // day, giving 366.
                assertEquals(yl[0] + "/" + m, m <= 5 ? 30 : m == 6 ? 29 + yl[1] : 31, HijriUtils.daysInSolarMonth(yl[0], m));
            }
        }
    }

    @Test
    public void lunarMonthLengthsAndThe30YearCycle() {
        // 1 Ramadan 1446 is within a day of 1 March 2025
        long ramadan = CalendarUtils.islamicToJdn(1446, 9, 1, 0);
        assertTrue(Math.abs(ramadan - CalendarUtils.toJulianDayNumber(2025, 3, 1)) <= 1);
        // 1 Muharram 1 fell on a Thursday (astronomical epoch, 0) or a Friday (civil epoch, 1);
        // other epochs are clamped to these two
        assertEquals("Thursday", CalendarUtils.getWeekdayName(CalendarUtils.getWeekday(CalendarUtils.islamicToJdn(1, 1, 1, -3)), "en", false));
        assertEquals("Friday", CalendarUtils.getWeekdayName(CalendarUtils.getWeekday(CalendarUtils.islamicToJdn(1, 1, 1, 5)), "en", false));
        assertEquals("01/09/1446", CalendarUtils.jdnToHijriString(7, ramadan + 1));
        // odd months 30 days, even 29, the last 29 + isIslamicLeapYear; a 30-year cycle has 11 leap
        // years and 30 * 354 + 11 = 10631 days
        int leapYears = 0;
        // The years 1441 to 1470 form exactly one 30-year cycle.
        for (int y = 1441; y <= 1470; y++) {
            for (int m = 1; m <= 11; m++) {
                assertEquals(m % 2 == 1 ? 30 : 29, HijriUtils.daysInLunarMonth(y, m));
            }
            leapYears += CalendarUtils.isIslamicLeapYear(y);
            assertEquals(29 + CalendarUtils.isIslamicLeapYear(y), HijriUtils.daysInLunarMonth(y, 12));
        }
        assertEquals(11, leapYears);
        // 30 × 354 = 10620, plus 11 leap days, gives 10631.
        assertEquals(10631, CalendarUtils.islamicToJdn(1471, 1, 1, 0) - CalendarUtils.islamicToJdn(1441, 1, 1, 0));
    }

    @Test
    public void solarAndLunarDatesRoundTripOverConsecutiveDays() {
        // twenty years from 1397/01/01: solar leap 1404, non-leap 1408, the lunar cycle end 1440
        int[] solar = null;
        int[] lunar = null;
        // Both ends are included. The range spans the solar leap year 1404, the non-leap 1408 and
        // the lunar cycle end 1440.
        for (long j = HijriUtils.persianToJulian(1397, 1, 1); j <= HijriUtils.persianToJulian(1417, 1, 1); j++) {
            int[] s = parse(HijriUtils.julianToPersianString(j));
            int[] l = parse(CalendarUtils.jdnToHijriString(0, j));
            // Both converters must turn the printed date back into the same day number.
            assertEquals(j, HijriUtils.persianToJulian(s[2], s[1], s[0]));
            assertEquals(j, CalendarUtils.islamicToJdn(l[2], l[1], l[0], 0));
            // The first day has no predecessor, so it is not compared.
            if (solar != null) {
                assertNextDay(solar, s, HijriUtils.daysInSolarMonth(solar[2], solar[1]));
                assertNextDay(lunar, l, HijriUtils.daysInLunarMonth(lunar[2], lunar[1]));
            }
            solar = s;
            lunar = l;
        }
    }

    @Test
    public void parseClampedFieldClampsAndFillsBlanks() {
        // blank (empty, spaces, tab, no-break space, none): 1, or the minimum when 1 is out of range
        assertEquals("01", CalendarUtils.parseClampedField(new SpannableStringBuilder(""), 1, 12, false));
        assertEquals("01", CalendarUtils.parseClampedField(new SpannableStringBuilder(" \t\u00a0"), 0, 12, false));
        assertEquals("01", CalendarUtils.parseClampedField(null, 1, 30, false));
        // A blank year field falls back to the minimum 1300, because 1 is below the range.
        assertEquals("1300", CalendarUtils.parseClampedField(new SpannableStringBuilder(" "), 1300, 1500, true));
        // below min -> min, above max -> max; two-digit fields, four-digit years
        assertEquals("01", CalendarUtils.parseClampedField(new SpannableStringBuilder("0"), 1, 12, false));
        assertEquals("12", CalendarUtils.parseClampedField(new SpannableStringBuilder("13"), 1, 12, false));
        assertEquals("07", CalendarUtils.parseClampedField(new SpannableStringBuilder("7"), 1, 12, false));
        // The final true pads the result to four digits: "5" becomes "0005".
        assertEquals("0005", CalendarUtils.parseClampedField(new SpannableStringBuilder("5"), 1, 9999, true));
        assertEquals("1500", CalendarUtils.parseClampedField(new SpannableStringBuilder("2024"), 1, 1500, true));
        // Non-digit text throws instead of being clamped.
        assertThrows(NumberFormatException.class,
                () -> CalendarUtils.parseClampedField(new SpannableStringBuilder("1a"), 1, 12, false));
    }

    @Test
    public void parseIntoStateReadsDatesAndDayCounts() {
        // The year is preset to 7 so the test can see that empty text leaves the state untouched.
        CalendarUtils.state.year = 7;
        CalendarUtils.parseIntoState("");
        assertEquals(7, CalendarUtils.state.year);
        assertState(1446, 9, 1, 0, 0, 0, "1446/09/01 00:00:00");
        assertState(1446, 9, 1, 0, 0, 0, "1446/09/01");
        // Negative years keep their sign and are padded after it.
        assertState(-5, 12, 30, 23, 59, 58, "-0005/12/30 23:59:58");
        // numeric text counts days from 1899-12-30; 36526 days on is 2000-01-01, and .75 is 18:00
        assertEquals(36526, ChronoUnit.DAYS.between(LocalDate.of(1899, 12, 30), LocalDate.of(2000, 1, 1)));
        // 0.75 × 24 h = 18 h.
        assertState(2000, 1, 1, 18, 0, 0, "36526.75");
        // seconds that round up to 60 carry into the minutes and hours, and past midnight into the day
        assertState(2000, 1, 1, 8, 0, 0, "36526.3333333333");
        // 0.99999999 × 86400 ≈ 86399.9991 s. This rounds to 86400 s, which rolls over to 00:00:00
        // on the next day.
        assertState(2000, 1, 2, 0, 0, 0, "36526.99999999");
        // a record with its texts unset hashes, as equals takes null texts
        assertEquals(new DateRecord().hashCode(), new DateRecord().hashCode());
    }

    private static void assertState(int year, int month, int day, int hours, int minutes, int seconds, String text) {
        CalendarUtils.parseIntoState(text);
        assertEquals(text, CalendarUtils.state.txtDate);
        assertEquals(text, year, CalendarUtils.state.year);
        assertEquals(text, month, CalendarUtils.state.month);
        assertEquals(text, day, CalendarUtils.state.day);
        // Hours and seconds are doubles, and a tolerance of 0 demands an exact match.
        assertEquals(text, hours, CalendarUtils.state.hours, 0);
        assertEquals(text, minutes, CalendarUtils.state.minutes);
        assertEquals(text, seconds, CalendarUtils.state.seconds, 0);
    }

    /** "dd/mm/yyyy" as {day, month, year}. */
    private static int[] parse(String dmy) {
        String[] p = dmy.split("/");
        return new int[]{Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])};
    }

    /** next is the day after prev, whose month has prevMonthDays days. */
    private static void assertNextDay(int[] prev, int[] next, int prevMonthDays) {
        boolean lastDay = prev[0] == prevMonthDays;
        // At the end of a month the month wraps through % 12 + 1: 12 becomes 1 and 5 becomes 6.
        // The year rises only after month 12.
        int[] expected = {lastDay ? 1 : prev[0] + 1, lastDay ? prev[1] % 12 + 1 : prev[1],
                prev[2] + (lastDay && prev[1] == 12 ? 1 : 0)};
        assertEquals(Arrays.toString(prev), Arrays.toString(expected), Arrays.toString(next));
    }
}
