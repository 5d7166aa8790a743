/*
 * Drives the date converter screen under Robolectric, reaching it through the main screen's menu
 * item as a user would. Each test types day, month and year triples into the solar, lunar and
 * Gregorian field groups, then clicks or focuses a field to trigger a conversion. Results are read
 * back as strings, or as a LocalDate built from the Gregorian fields, and checked against
 * java.time's Gregorian and Umm al-Qura Hijrah calendars and against round trips through the other
 * calendars. The @Before step resets static app state so every test starts alike. open() must run
 * before any helper, since it fills the binding and the three field arrays.
 */
package com.renbelix.hijrisolarcal;

import static java.time.temporal.ChronoUnit.DAYS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.binding.EditFieldsBinding;
import app.calendar.HijriUtils;
import calendar.CalendarUtils;

/** The converter ("Other form"), opened from the main screen's menu as the app does. */
@RunWith(RobolectricTestRunner.class)
public class Main1ActivityTest {
    // Syriac month names used beside the Gregorian ones in Arabic
    private static final String[] SYRIAC = {"كانون الثاني", "شباط", "آذار", "نيسان", "أيار", "حزيران", "تموز", "آب",
            "أيلول", "تشرين الأول", "تشرين الثاني", "كانون الأول"};
    // the signs from Aries on; the solar year starts at the autumn equinox, when the sun enters Libra
    private static final String[] SIGNS = {"الحمل", "الثور", "الجوزاء", "السرطان", "الأسد", "السنبلة", "الميزان",
            "العقرب", "القوس", "الجدي", "الدلو", "الحوت"};
    /**
     * First Gregorian days of solar years 1403 and 1404; they are 365 days apart. The day
     * arithmetic below is measured from them: 150 days for months 1 to 5, then month 6.
     */
    private static final LocalDate SOLAR_1403 = LocalDate.of(2024, 9, 23), SOLAR_1404 = LocalDate.of(2025, 9, 23);
    // the supported day numbers; the code's day number is the JDN minus 1, 1970-01-01 is 2440587
    private static final LocalDate FIRST = LocalDate.ofEpochDay(-2145488552L - 2440587), LAST = LocalDate.ofEpochDay(2149161781L - 2440587);

    /**
     * Set by open(). Each array holds its calendar's day, month and year fields in that order, and
     * type(), n() and text() rely on that order.
     */
    private EditFieldsBinding b;
    private EditText[] solar, lunar, greg;

    @Before
    public void reset() {
        // These fields are static, so without this reset one test's launch count, active calendar
        // or data source would carry into the next test.
        HijriUtils.launchCount = 0;
        HijriUtils.activeCalendar = 5;
        CalendarUtils.state.dataSource = "";
    }

    /**
     * Clicks the menu item on a fresh main screen and checks that the started intent names
     * Main1Activity. It then builds the converter from that same intent, so the converter sees
     * whatever the main screen put in it, and points b and the field arrays at the new views.
     */
    private Main1Activity open() {
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Main1Activity.class.getName(), intent.getComponent().getClassName());
        Main1Activity activity = Robolectric.buildActivity(Main1Activity.class, intent).setup().get();
        b = activity.getBinding();
        solar = new EditText[] {b.solarDayInput, b.solarMonthInput, b.solarYearInput};
        lunar = new EditText[] {b.lunarDayInput, b.lunarMonthInput, b.lunarYearInput};
        greg = new EditText[] {b.gregorianDayInput, b.gregorianMonthInput, b.gregorianYearInput};
        return activity;
    }

    /**
     * Writes through String.valueOf, so callers can pass ints or an empty string, which leaves a
     * field blank.
     */
    private static void type(EditText[] f, Object d, Object m, Object y) {
        f[0].setText(String.valueOf(d));
        f[1].setText(String.valueOf(m));
        f[2].setText(String.valueOf(y));
    }

    /**
     * Throws NumberFormatException on an empty or non-numeric field, so use it only on fields the
     * activity has already filled.
     */
    private static int n(EditText f) {
        return Integer.parseInt(f.getText().toString());
    }

    /**
     * Keeps the zero padding the activity writes, e.g. "01/04/1447".
     */
    private static String text(EditText[] f) {
        return f[0].getText() + "/" + f[1].getText() + "/" + f[2].getText();
    }

    private LocalDate greg() {
        // LocalDate.of throws if the fields hold an impossible date such as 31/02, so an unclamped
        // Gregorian day fails the test here.
        return LocalDate.of(n(greg[2]), n(greg[1]), n(greg[0]));
    }

    private LocalDate enter(LocalDate d) {
        type(greg, d.getDayOfMonth(), d.getMonthValue(), d.getYear());
        // Clicking the year field triggers the conversion. The date returned is what the activity
        // kept after any clamping, so callers can compare it with d.
        greg[2].performClick();
        return greg();
    }

    private String all() {
        // Snapshot of every field and every summary row as one string, so two whole-screen states
        // can be compared in one assertion.
        return text(solar) + text(lunar) + text(greg) + b.headerText.getText() + b.firstRowText.getText() + b.secondRowText.getText() + b.thirdRowText.getText();
    }

    // lunar date shown, as a day of Umm al-Qura's calendar (java.time)
    private LocalDate umAlQura() {
        // Starts from day 1 of the month and adds day - 1 days. A day past the month's Umm al-Qura
        // length therefore rolls into the next month instead of making HijrahDate.of throw.
        return LocalDate.from(HijrahDate.of(n(lunar[2]), n(lunar[1]), 1).plus(n(lunar[0]) - 1, DAYS));
    }

    @Test
    @Config(qualifiers = "ar")
    public void opensOnTodayInTheAppLanguage() {
        Main1Activity activity = open();
        LocalDate today = LocalDate.now();
        assertEquals(today, greg());
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("ar")), b.headerText.getText().toString());
        // Only a two-day tolerance is held against Umm al-Qura, so the check passes even where the
        // app's lunar day differs from java.time's.
        assertTrue(Math.abs(DAYS.between(today, umAlQura())) <= 2);
        String solarText = b.firstRowText.getText().toString(), gregText = b.thirdRowText.getText().toString();
        // Solar month 1 is Libra, index 6 in SIGNS, so month m maps to (m + 5) % 12. For example,
        // month 1 gives 6 and month 7 gives 0, Aries.
        assertTrue(solarText, solarText.contains("(" + SIGNS[(n(solar[1]) + 5) % 12] + ")"));
        // The Gregorian row gives the Syriac month name in brackets, followed by the month's
        // length in days.
        assertTrue(gregText, gregText.contains("(" + SYRIAC[today.getMonthValue() - 1] + ") " + today.lengthOfMonth() + " يوم"));
        assertTrue(gregText, gregText.contains(today.isLeapYear() ? "كبيسة 366" : "بسيطة 365"));
        assertTrue(b.secondRowText.getText().toString().contains("يوم ، سنة"));
        for (CharSequence label : new CharSequence[] {activity.getTitle(), b.solarLabel.getText(), b.lunarLabel.getText(), b.gregorianLabel.getText(),
                solar[0].getHint(), lunar[1].getHint(), greg[2].getHint()}) {
            // Every label, the title and the sampled hints may hold only Arabic-block characters
            // and spaces. An untranslated English string fails here.
            assertTrue(label.toString(), label.toString().matches("[\\u0600-\\u06FF ]+"));
        }
        // the solar and lunar dates shown convert back to today
        solar[2].performClick();
        assertEquals(today, greg());
        lunar[2].performClick();
        assertEquals(today, greg());
    }

    @Test
    public void convertsFromEachCalendarAndMovesFocus() {
        open();
        type(solar, 1, 1, 1404);
        // Moving focus off the day field is enough to convert; no click is needed.
        solar[1].requestFocus(); // leaving the day field
        assertEquals(SOLAR_1404, greg());
        assertEquals("01/04/1447", text(lunar)); // Umm al-Qura: 1 Rabi' II 1447 is 2025-09-23
        assertEquals("Tuesday", b.headerText.getText().toString());
        // Solar month 1 of 1404 starts under Libra and has 30 days.
        assertTrue(b.firstRowText.getText().toString().contains("(Libra) 30 days"));
        assertTrue(b.thirdRowText.getText().toString().startsWith("September 30 days, simple year 365"));

        type(lunar, 1, 9, 1446);
        lunar[1].performClick();
        LocalDate ramadan = greg();
        // Ramadan 1 is held only to within a day of 2025-03-01. For the next assertion: if it is
        // 2025-03-01, that is 159 days after SOLAR_1403, and 159 - 149 = 10 gives "10/06/1403".
        assertTrue(ramadan.toString(), Math.abs(DAYS.between(LocalDate.of(2025, 3, 1), ramadan)) <= 1);
        // months 1 to 5 of the solar year have 30 days
        assertEquals(String.format("%02d/06/1403", DAYS.between(SOLAR_1403, ramadan) - 149), text(solar));
        assertTrue(b.secondRowText.getText().toString().startsWith("Ramadhan"));
        // Converting from the lunar month field moves focus on to the lunar year field.
        assertTrue(lunar[2].isFocused());

        type(greg, 23, 9, 2024);
        greg[0].performClick();
        assertEquals("01/01/1403", text(solar));
        assertEquals("20/03/1446", text(lunar)); // Umm al-Qura: 20 Rabi' I 1446
        assertEquals("Monday", b.headerText.getText().toString());
        // Clicking the Gregorian day field likewise passes focus to the next field, the month.
        assertTrue(greg[1].isFocused());
    }

    @Test
    public void holdsOutOfRangeInputAtItsBounds() {
        open();
        type(solar, 40, 7, 1404);
        solar[0].performClick();
        // A day past the month's end is held to its last day; month 7 has 31 days, so 40 becomes
        // 31.
        assertEquals("31/07/1404", text(solar));
        // 1403 is a simple year (365 days to 1404/01/01), so month 6 has 29 days
        type(solar, 40, 6, 1403);
        solar[0].performClick();
        assertEquals("29/06/1403", text(solar));
        // Months 1 to 5 take 150 days, so day 29 of month 6 is 150 + 28 days after the year's
        // first day.
        assertEquals(SOLAR_1403.plusDays(150 + 28), greg());
        type(greg, 1, 13, 2024);
        greg[1].performClick();
        // Month 13 is held to 12 and the day is left at 1.
        assertEquals(LocalDate.of(2024, 12, 1), greg());
        type(lunar, "", 9, 1446);
        lunar[0].performClick();
        // A blank day field is filled in as "01".
        assertEquals("01", lunar[0].getText().toString());
        type(greg, 1, 1, FIRST.getYear());
        greg[0].performClick();
        // January 1 of FIRST's year is expected to come back as FIRST, the earliest day the
        // converter accepts.
        assertEquals(FIRST, greg());
    }

    @Test
    public void menuTodayPutsTodayBack() {
        Main1Activity activity = open();
        String today = all();
        enter(LocalDate.of(2000, 1, 1));
        assertNotEquals(today, all());
        shadowOf(activity).clickMenuItem(R.id.today);
        assertEquals(LocalDate.now(), greg());
        // The snapshot taken on opening must return in full, so the Today menu item restores every
        // field and summary, not just the Gregorian date.
        assertEquals(today, all());
    }

    @Test
    public void eachFieldIsHeldWithinItsBounds() {
        open();
        type(solar, 0, 99, 1404);
        solar[1].performClick();
        // A day of 0 is raised to 1 and month 99 is lowered to 12.
        assertEquals("01/12/1404", text(solar));
        type(lunar, 99, 0, 1446);
        lunar[1].performClick();
        // Month 0 becomes 1, and day 99 becomes the month's length, 30 for Muharram 1446.
        assertEquals("30/01/1446", text(lunar));
        type(greg, 99, 0, 2024);
        greg[1].performClick();
        assertEquals(LocalDate.of(2024, 1, 31), greg());
        // the Gregorian year stops at the last supported day; the solar and lunar years at the years it falls in
        type(greg, 31, 12, 99999999);
        greg[2].performClick();
        assertEquals(LAST, greg());
        // The years reached at the last supported day become the highest years the solar and lunar
        // fields are expected to keep.
        String lastSolarYear = solar[2].getText().toString(), lastLunarYear = lunar[2].getText().toString();
        type(solar, 1, 1, 99999999);
        solar[2].performClick();
        assertEquals("01/01/" + lastSolarYear, text(solar));
        type(lunar, 1, 1, 99999999);
        lunar[2].performClick();
        assertEquals("01/01/" + lastLunarYear, text(lunar));
        // below, every calendar's year is held so that the date lands on the first supported day
        for (EditText[] f : new EditText[][] {solar, lunar, greg}) {
            // Each calendar is tried in turn, and the result is read on the Gregorian side, whose
            // first supported day is known as FIRST.
            type(f, 1, 1, -99999999);
            f[2].performClick();
            assertEquals(FIRST, greg());
        }
    }

    @Test
    public void theThreeCalendarsAgreeOverARunOfDays() {
        open();
        // solar month 6 (29 days in 1403) into 7 with Ramadan 1446; the solar year 1403 into 1404
        for (LocalDate from : new LocalDate[] {LocalDate.of(2025, 3, 14), LocalDate.of(2025, 9, 10)}) {
            // Null on the first day of each run, so the step check is skipped for that day.
            int[] lastSolar = null, lastLunar = null;
            for (LocalDate d = from; d.isBefore(from.plusDays(20)); d = d.plusDays(1)) {
                // enter returns the date the converter kept, so this equality also shows that no
                // clamping happened.
                assertEquals(d, enter(d));
                int[] s = {n(solar[0]), n(solar[1]), n(solar[2])}, l = {n(lunar[0]), n(lunar[1]), n(lunar[2])};
                // SOLAR_1404 falls inside the second run (2025-09-10 plus 20 days), where the
                // solar year must turn over.
                if (d.equals(SOLAR_1404)) {
                    assertEquals("01/01/1404", text(solar));
                }
                // both dates convert back to the same day
                String solarText = text(solar), lunarText = text(lunar);
                solar[2].performClick();
                assertEquals(d, greg());
                lunar[2].performClick();
                assertEquals(d, greg());
                // Converting back must leave the solar and lunar fields exactly as they were, zero
                // padding included.
                assertEquals(solarText, text(solar));
                assertEquals(lunarText, text(lunar));
                // the next day: months 1-5 of 30 days, 6 of 29/30, 7-12 of 31; lunar months of 29/30
                if (lastSolar != null) {
                    // Length of the solar month just left. Month 6 may also have 30 days, passed
                    // as the alternative; other months pass 0, which no day number matches.
                    next(lastSolar, s, lastSolar[1] < 6 ? 30 : lastSolar[1] > 6 ? 31 : 29, lastSolar[1] == 6 ? 30 : 0);
                    next(lastLunar, l, 29, 30);
                }
                lastSolar = s;
                lastLunar = l;
            }
        }
    }

    /**
     * Asserts that now is the day after last, as day/month/year triples. Either the day rose by
     * one within the same month, or day 1 followed a day equal to one of the allowed month
     * lengths. In the second case the month wraps 12 to 1 and the year rises only on that wrap.
     * Example: last 29/06/1403, now 01/07/1403, length 29 passes.
     */
    private static void next(int[] last, int[] now, int length, int otherLength) {
        if (now[0] != 1) {
            assertEquals(last[0] + 1, now[0]);
            assertEquals(last[1], now[1]);
        } else {
            assertTrue(last[0] == length || last[0] == otherLength);
            assertEquals(last[1] % 12 + 1, now[1]);
            assertEquals(last[2] + (now[1] == 1 ? 1 : 0), now[2]);
        }
    }

    @Test
    public void summariesNameLeapYears() {
        open();
        // 2000 is a Gregorian leap year and 1900 is not, since century years must divide by 400.
        enter(LocalDate.of(2000, 3, 1));
        assertTrue(b.thirdRowText.getText().toString().endsWith("leap year 366 days"));
        enter(LocalDate.of(1900, 3, 1));
        assertTrue(b.thirdRowText.getText().toString().endsWith("simple year 365 days"));
        // 1403 runs from 2024-09-23 to 2025-09-23; lunar 1445 and 1446 are years 5 and 6 of the 30-year cycle
        assertEquals(365, yearLength(solar, 1403));
        assertEquals(355, yearLength(lunar, 1445));
        assertEquals(354, yearLength(lunar, 1446));
        // Only the summary check inside yearLength applies here; the length of 1404 is not
        // asserted.
        yearLength(solar, 1404);
    }

    // the days from the year's first day to the next year's, which the summary's words must name
    private long yearLength(EditText[] f, int year) {
        // The next year is entered first, so the screen ends on year's own first day, whose
        // summary row is then checked.
        type(f, 1, 1, year + 1);
        f[2].performClick();
        LocalDate next = greg();
        type(f, 1, 1, year);
        f[2].performClick();
        long length = DAYS.between(greg(), next);
        // f == solar compares array identity, so any array other than solar reads the lunar row.
        String words = (f == solar ? b.firstRowText : b.secondRowText).getText().toString();
        // A 366-day or 355-day year must be called leap and any other length simple; e.g. lunar
        // 1445 at 355 days must end with "leap year 355 days".
        assertTrue(words, words.endsWith((length == 366 || length == 355 ? "leap year " : "simple year ") + length + " days"));
        return length;
    }
}
