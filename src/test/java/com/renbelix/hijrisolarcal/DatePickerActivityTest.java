/*
 * Drives the date picker screen under Robolectric, clicking its views and reading back texts, grid
 * cells, backgrounds, toasts and the year spinner. The HijriUtils settings and CalendarUtils.state
 * are static and shared across tests, so setUp resets them before each test. open must parse the
 * date and set calType before building the activity, which reads them when it is created. The
 * helpers find views by resource name, locate the cell holding a day number, count the days shown
 * and check that one cell alone carries the selection.
 */
package com.renbelix.hijrisolarcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.SystemClock;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.binding.DatePickerBinding;
import app.calendar.HijriUtils;
import calendar.CalendarUtils;

/** DatePickerActivity, opened as the main screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerActivityTest {
    private DatePickerActivity p;
    private DatePickerBinding b;

    @Before
    public void setUp() {
        // as the main screen leaves them with the seeded defaults (English, Hijri type 0, Sunday first)
        HijriUtils.languageCode = "en";
        // The chained assignment sets both to 0. Without this reset, a test that changes the
        // language or Hijri type would leak into the next one.
        HijriUtils.hijriType = HijriUtils.adjustedDayOffset = 0;
        HijriUtils.firstDayOfWeek = 1;
        // The confirm test expects this source to be replaced by "DatePicker" on confirm and left
        // as it is on close.
        CalendarUtils.state.dataSource = "txtCal3Date";
    }

    /**
     * calType picks the calendar shown: 2 Gregorian, 5 solar and 6 lunar, as the month names and
     * titles in these tests show. setup() takes the activity through create, start, resume and
     * visible, unlike the create-only build in aDayOutsideTheRangeChangesNothing.
     */
    private void open(int calType, String yyyyMMdd) {
        CalendarUtils.parseIntoState(yyyyMMdd);
        CalendarUtils.state.calType = calType;
        p = Robolectric.buildActivity(DatePickerActivity.class).setup().get();
        b = p.getBinding();
    }

    private TextView view(String name) {
        return p.findViewById(p.getResources().getIdentifier(name, "id", p.getPackageName()));
    }

    /** The cell holding day d, or 0. */
    private int cellOf(int d) {
        // Only cells 1 to 37 are scanned, so day42 never counts. Example: March 2025 with Sunday
        // first puts day 1 in cell 7 and day 31 in cell 37.
        for (int i = 1; i < 38; i++) {
            if (view("day" + i).getText().toString().equals(String.valueOf(d))) {
                return i;
            }
        }
        return 0;
    }

    private int daysInGrid() {
        // Counts up from 1 until a number is missing, so it relies on the grid holding days 1..n
        // with no gaps. February 2024 gives 29.
        int max = 0;
        while (cellOf(max + 1) > 0) {
            max++;
        }
        return max;
    }

    private static String shortName(DayOfWeek d) {
        return d.getDisplayName(TextStyle.SHORT, Locale.ENGLISH);
    }

    private void assertSelected(int cell) {
        // Every other cell must have no background. The chosen cell must show white text on the
        // day_selected image, matched through the shadow's source resource id.
        for (int i = 1; i < 38; i++) {
            if (i != cell) {
                assertNull("day" + i, view("day" + i).getBackground());
            }
        }
        assertEquals(Color.WHITE, view("day" + cell).getCurrentTextColor());
        assertEquals(R.mipmap.day_selected, shadowOf(view("day" + cell).getBackground()).getCreatedFromResId());
    }

    @Test
    public void opensOnTheStartMonth() {
        HijriUtils.hijriType = 1;
        open(6, "1446/09/01");
        assertEquals("Hijri Lunar°", b.calendarTitle.getText());
        for (int i = 1; i <= 7; i++) {
            assertEquals(shortName(DayOfWeek.SUNDAY.plus(i - 1)), view("week" + i).getText());
        }
        // 1 Ramadan 1446 (Umm al-Qura, which Hijri type 1 follows here) was Saturday 2025-03-01
        LocalDate first = LocalDate.from(HijrahDate.of(1446, 9, 1));
        // HijrahDate follows the Umm al-Qura calendar. With Sunday first, Saturday is column 7, so
        // cellOf(1) is 7.
        assertEquals(DayOfWeek.SATURDAY, first.getDayOfWeek());
        assertEquals(7, cellOf(1));
        assertEquals("Ramadhan 1446", b.monthText.getText() + " " + b.yearText.getText());
        assertEquals(30, daysInGrid());
        assertSelected(7);
        assertEquals("Sat, Ramadhan  1", b.dateText.getText());
        int n = b.yearSpinner.getCount();
        assertEquals("1446", b.yearSpinner.getSelectedItem());
        // The first and last items sum to twice 1446, so the window is centred on the selected
        // year.
        assertEquals(2 * 1446, Integer.parseInt((String) b.yearSpinner.getItemAtPosition(0))
                + Integer.parseInt((String) b.yearSpinner.getItemAtPosition(n - 1)));
    }

    @Test
    public void tappingADayMovesTheSelectionAndBlankCellsDoNothing() {
        // March 2025 begins on a Saturday (last column), June 2025 on a Sunday (first column):
        // between them every cell 1..37 holds a day
        for (int month : new int[] {3, 6}) {
            open(2, "2025/0" + month + "/01");
            for (int i = 1; i < 38; i++) {
                String before = b.dateText.getText().toString();
                TextView cell = view("day" + i);
                cell.performClick();
                // Clicking a blank cell must leave the date text as it was.
                if (cell.getText().length() == 0) {
                    assertEquals(before, b.dateText.getText().toString());
                    continue;
                }
                LocalDate d = LocalDate.of(2025, month, Integer.parseInt(cell.getText().toString()));
                // The expected form is short weekday, comma, full month, then two spaces before
                // the day, e.g. "Sat, March  1".
                assertEquals(shortName(d.getDayOfWeek()) + ", " + d.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH)
                        + "  " + d.getDayOfMonth(), b.dateText.getText());
                assertSelected(i);
            }
        }
        b.nextYearButton.performClick();
        view("day" + cellOf(5)).performClick();
        // The spinner's selection is delivered through the main looper, so the looper is drained
        // before the selected year is read.
        ShadowLooper.idleMainLooper();
        assertEquals("2026 Fri, June  5", b.yearSpinner.getSelectedItem() + " " + b.dateText.getText());
    }

    @Test
    public void aDayOutsideTheRangeChangesNothing() {
        // Before the first layout (after it the spinner moves the picker into its whole years) the
        // Gregorian picker opened on the range's first day, 1621-09-23 (solar 1000/01/01), shows
        // September 1621: the days before the 23rd are out of reach
        CalendarUtils.parseIntoState("1621/09/23");
        CalendarUtils.state.calType = 2;
        p = Robolectric.buildActivity(DatePickerActivity.class).create().get();
        b = p.getBinding();
        // Day 22 lies before the start of the range, so clicking it keeps the 23rd selected.
        view("day" + cellOf(22)).performClick();
        assertEquals("Thu, September  23", b.dateText.getText());
        assertSelected(cellOf(23));
        view("day" + cellOf(24)).performClick();
        assertEquals("Fri, September  24", b.dateText.getText());
    }

    @Test
    public void monthYearSpinnerTodayAndTextNavigation() {
        open(2, "2024/12/31");
        // In English the next arrows point right; the Arabic case at the end of this test expects
        // them reversed.
        assertEquals(R.drawable.arrow_right, shadowOf(b.nextYearButton.getBackground()).getCreatedFromResId());
        b.nextMonthButton.performClick();
        // 2025-01-01 was a Wednesday: 2000-01-01 (Saturday) + 8766 days (Monday 2024-01-01) + 366
        assertEquals("January 2025 4 31", b.monthText.getText() + " " + b.yearText.getText() + " " + cellOf(1) + " " + daysInGrid());
        assertSelected(cellOf(31));
        b.previousMonthButton.performClick();
        b.previousYearButton.performClick();
        assertEquals("December 2023", b.monthText.getText() + " " + b.yearText.getText());
        b.nextYearButton.performClick();
        b.nextMonthButton.performClick();
        // Tapping the month text toasts the shown month's number, 1 for January. Tapping the date
        // text brings back December 2024, the month of the selected date, and toasts 12.
        b.monthText.performClick();
        assertEquals("1", ShadowToast.getTextOfLatestToast());
        b.dateText.performClick();
        assertEquals("December 2024", b.monthText.getText() + " " + b.yearText.getText());
        assertEquals("12", ShadowToast.getTextOfLatestToast());

        // Six items later is 2030. The selected day 31 stays, giving Tuesday 31 December 2030.
        b.yearSpinner.setSelection(b.yearSpinner.getSelectedItemPosition() + 6);
        ShadowLooper.idleMainLooper();
        assertEquals("December 2030 Tue, December  31", b.monthText.getText() + " " + b.yearText.getText() + " " + b.dateText.getText());

        // The clock is fixed through Robolectric's SystemClock. Tapping day42 is then expected to
        // show 1 March 2025 and to move the spinner to 2025.
        SystemClock.setCurrentTimeMillis(Instant.parse("2025-03-01T12:00:00Z").toEpochMilli());
        b.day42.performClick();
        assertEquals("March 2025 Sat, March  1", b.monthText.getText() + " " + b.yearText.getText() + " " + b.dateText.getText());
        assertSelected(cellOf(1));
        assertEquals("2025", b.yearSpinner.getSelectedItem());

        open(2, "9999/12/20");
        // At the last month of the Gregorian range, next month and next year leave December 9999
        // in place.
        b.nextMonthButton.performClick();
        b.nextYearButton.performClick();
        assertEquals("December 9999", b.monthText.getText() + " " + b.yearText.getText());
        open(5, "1000/01/01");
        // Likewise at solar 1000/01/01, the lower limit, going back leaves month 1 of year 1000.
        b.previousMonthButton.performClick();
        b.previousYearButton.performClick();
        assertEquals("Kharfi 1000", b.monthText.getText() + " " + b.yearText.getText());

        // Arabic turns the next arrows left and the previous arrows right.
        HijriUtils.languageCode = "ar";
        HijriUtils.hijriType = 1;
        open(6, "1446/09/01");
        assertEquals("هجري قمري°", b.calendarTitle.getText());
        assertEquals("السبت ، 1 رمضان", b.dateText.getText());
        assertEquals(R.drawable.arrow_left, shadowOf(b.nextYearButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.arrow_left, shadowOf(b.nextMonthButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.arrow_right, shadowOf(b.previousYearButton.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.arrow_right, shadowOf(b.previousMonthButton.getBackground()).getCreatedFromResId());
    }

    @Test
    public void confirmWritesTheSelectionAndCloseClearsTheText() {
        open(5, "1403/07/01");
        // Confirm is expected to finish the activity and to write the source, the calendar type
        // and the picked date into CalendarUtils.state.
        view("day" + cellOf(10)).performClick();
        b.confirmButton.performClick();
        assertTrue(p.isFinishing());
        assertEquals("DatePicker 5 1403/7/10", CalendarUtils.state.dataSource + " " + CalendarUtils.state.calType + " "
                + CalendarUtils.state.year + "/" + CalendarUtils.state.month + "/" + CalendarUtils.state.day);
        // Reset so the close case can show that the source is left untouched while the date text
        // is emptied.
        CalendarUtils.state.dataSource = "txtCal3Date";
        open(2, "2025/03/01");
        b.closeButton.performClick();
        assertTrue(p.isFinishing());
        assertEquals("txtCal3Date ", CalendarUtils.state.dataSource + " " + CalendarUtils.state.txtDate);
    }

    @Test
    public void gridPlacementFollowsEachFirstDaySetting() {
        // 2024-02-01 was a Thursday (2000-01-01 Saturday + 8766 days is Monday 2024-01-01, + 31)
        DayOfWeek[] firsts = {DayOfWeek.SATURDAY, DayOfWeek.SUNDAY, DayOfWeek.MONDAY};
        for (int setting = 0; setting < 3; setting++) {
            HijriUtils.firstDayOfWeek = setting;
            open(2, "2024/02/10");
            assertEquals(shortName(firsts[setting]), view("week1").getText());
            // Thursday's column, counted from the week's first day. Saturday first gives (4 - 6 +
            // 7) % 7 + 1 = 6, Sunday first gives 5 and Monday first gives 4.
            int column = (DayOfWeek.THURSDAY.getValue() - firsts[setting].getValue() + 7) % 7 + 1;
            assertEquals(column, cellOf(1));
            assertEquals(shortName(DayOfWeek.THURSDAY), view("week" + column).getText());
        }
    }

    @Test
    public void monthLengthsOfEachCalendarInTheGrid() {
        open(2, "2024/02/01");
        assertEquals(29, daysInGrid());
        open(2, "2023/02/01");
        assertEquals(28, daysInGrid());
        // solar 1403 ran from 2024-09-23 to 2025-09-22 (365 days): month 6 has 29 days
        open(5, "1403/06/01");
        assertEquals(29, daysInGrid());
        // 1404 is a leap year (366 days from its first day to 1405's): months 1-5 and 7-12 take 336
        long days = HijriUtils.persianToJulian(1405, 1, 1) - HijriUtils.persianToJulian(1404, 1, 1);
        // In the leap year month 6 gets 30 days: 366 - 336.
        open(5, "1404/06/01");
        assertEquals("366 30", days + " " + daysInGrid());
        // Lunar month 10 is even, so it has 29 days.
        open(6, "1446/10/01");
        assertEquals(29, daysInGrid());
    }

    @Test
    public void yearSpinnerWindowIsHeldAtTheCalendarsLimits() {
        // the first whole lunar year after solar 1000/01/01 (lunar 1030/11/08)
        open(6, "1040/01/01");
        // The selected year 1040 sits off centre because the window cannot start before 1031.
        assertEquals("1031 1040", b.yearSpinner.getItemAtPosition(0) + " " + b.yearSpinner.getSelectedItem());
        // the last whole solar year before 9999/12/31 (solar 9378/04/12); the window keeps its size
        open(5, "1400/01/01");
        int n = b.yearSpinner.getCount();
        open(5, "9370/01/01");
        // Near the top the window shifts down to end at 9377 while keeping n items, so 9370 sits
        // off centre.
        assertEquals(n + " 9377 9370", b.yearSpinner.getCount() + " " + b.yearSpinner.getItemAtPosition(n - 1) + " "
                + b.yearSpinner.getSelectedItem());
        open(2, "9999/12/31");
        assertEquals("9999 9999", b.yearSpinner.getItemAtPosition(b.yearSpinner.getCount() - 1) + " " + b.yearSpinner.getSelectedItem());
        open(2, "1700/01/01");
        // 1622 is the first whole Gregorian year after the range starts on 1621-09-23.
        assertEquals("1622", b.yearSpinner.getItemAtPosition(0));
    }
}
