/*
 * Exercises the launcher screen under Robolectric, with a fresh activity per test built after
 * static app state is reset. go() sets the shown day by writing a day number into the shared
 * static active day and cycling pause and resume. Tests then press step buttons, row views and
 * menu items and read the three calendar rows back as text. Expected values come from the app's
 * own conversion routines (round trips, month and year lengths), from java.time for the Gregorian
 * side, and from hand-worked dates near the range edges. Screens the launcher starts are read from
 * the started intents and, where needed, built from them so that results flow back through resume.
 */
package com.renbelix.hijrisolarcal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.security.Permission;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.binding.ButtonPanelBinding;
import app.calendar.HijriUtils;
import calendar.CalendarUtils;

/** Main2Activity, the launcher: each job driven through the screen the app builds. */
@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
    /**
     * The controller is kept so tests can pause and resume the same activity; that is how go() and
     * the picker test make it reread static state.
     */
    private ActivityController<Main2Activity> controller;
    private Main2Activity a;
    private ButtonPanelBinding b;

    @Before
    public void setUp() {
        // These statics outlive a test, so each is reset before the activity is built.
        // rememberedDay is reset too, because it carries the day that month and year steps try to
        // keep.
        HijriUtils.launchCount = 0;
        HijriUtils.activeCalendar = 5;
        HijriUtils.rememberedDay = 0;
        CalendarUtils.state.dataSource = "";
        controller = Robolectric.buildActivity(Main2Activity.class).setup();
        a = controller.get();
        b = a.binding;
    }

    /** Shows the Gregorian day y-m-d, as a resume does after another screen (from the last day number). */
    private void go(int y, int m, int d) {
        // Setting the static alone changes nothing on screen; the pause and resume make the
        // activity redraw from it.
        HijriUtils.activeDay = CalendarUtils.toJulianDayNumber(y, m, d);
        controller.pause().resume();
    }

    private String rows() {
        // All three row values joined, used to show that a step at a range edge changed nothing.
        return b.firstRowValue.getText() + " " + b.secondRowValue.getText() + " " + b.thirdRowValue.getText();
    }

    private static String dmy(LocalDate d) {
        // Day first and zero padded, as the English rows show; e.g. 2025-03-21 gives "21/03/2025".
        return String.format("%02d/%02d/%d", d.getDayOfMonth(), d.getMonthValue(), d.getYear());
    }

    private static int[] parse(CharSequence ddmmyyyy) {
        // Reverses the row text into year, month, day, the argument order of the conversion
        // routines; e.g. "29/06/1403" gives {1403, 6, 29}. A year-first row would come back
        // reversed.
        String[] p = ddmmyyyy.toString().split("/");
        return new int[] {Integer.parseInt(p[2]), Integer.parseInt(p[1]), Integer.parseInt(p[0])};
    }

    private static void click(View v, int times) {
        for (int i = 0; i < times; i++) {
            v.performClick();
        }
    }

    @Test
    public void firstLaunchSeedsDefaultsAndShowsTodayUnderTheSplash() {
        // On a first launch the first intent the launcher starts is the splash screen.
        Intent splash = shadowOf(a).getNextStartedActivity();
        assertEquals(StartupActivity.class.getName(), splash.getComponent().getClassName());
        StartupActivity startup = Robolectric.buildActivity(StartupActivity.class, splash).setup().get();
        // The splash must still be up after 2400 ms and finishing by 2500 ms, which pins its delay
        // between the two.
        ShadowLooper.idleMainLooper(2400, TimeUnit.MILLISECONDS);
        assertFalse(startup.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(startup.isFinishing());

        Cursor c = HijriUtils.defaultsDBHelper.getReadableDatabase().rawQuery("select Lan, HTp, HAd, FDW from Defaults", null);
        // Exactly one Defaults row must have been seeded.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        // the device language is English: index 1
        assertEquals("1 0 3 1", c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2) + " " + c.getInt(3));
        c.close();
        assertEquals("Solar Hijri", a.getTitle());
        assertEquals("Hijri Solar Hijri Lunar Gregorian Day Week Month Year Now Astral Season",
                b.firstRowLabel.getText() + " " + b.secondRowLabel.getText() + " " + b.thirdRowLabel.getText() + " "
                        + b.firstGroupFirstText.getText() + " " + b.firstGroupSecondText.getText() + " "
                        + b.firstGroupThirdText.getText() + " " + b.firstGroupFourthText.getText() + " "
                        + b.firstGroupFifthText.getText() + " " + b.secondGroupFirstText.getText() + " "
                        + b.secondGroupSecondText.getText());

        LocalDate today = LocalDate.now();
        long jdn = CalendarUtils.toJulianDayNumber(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
        assertEquals(dmy(today), b.thirdRowValue.getText().toString());
        assertEquals(today.getMonth().getDisplayName(TextStyle.FULL, Locale.ENGLISH) + " " + today.lengthOfMonth()
                + " days, " + (today.isLeapYear() ? "leap year 366" : "simple year 365") + " days", b.thirdRowText.getText());
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH), b.headerText.getText());
        // solar and lunar rows: round trips back to today, and month lines from their lengths
        int[] s = parse(b.firstRowValue.getText());
        // Solar round trip: the shown date must convert back to today's day number.
        assertEquals(jdn, HijriUtils.persianToJulian(s[0], s[1], s[2]));
        // Year length is the next year's first day minus this year's. Months 1-5 have 30 days and
        // 7-12 have 31, so month 6 gets length - 150 - 186 = length - 336; e.g. 365 gives 29, 366
        // gives 30.
        long solarYear = HijriUtils.persianToJulian(s[0] + 1, 1, 1) - HijriUtils.persianToJulian(s[0], 1, 1);
        int solarMonth = s[1] <= 5 ? 30 : s[1] == 6 ? (int) solarYear - 336 : 31;
        assertTrue(b.firstRowText.getText().toString().endsWith(" " + solarMonth + " days, "
                + (solarYear == 366 ? "leap year 366" : "simple year 365") + " days"));
        int[] l = parse(b.secondRowValue.getText());
        assertEquals(jdn, CalendarUtils.islamicToJdn(l[0], l[1], l[2], 0));
        // Month length is the next month's first day minus this one's. Month 12 rolls into month 1
        // of the following year.
        long lunarMonth = CalendarUtils.islamicToJdn(l[1] == 12 ? l[0] + 1 : l[0], l[1] % 12 + 1, 1, 0)
                - CalendarUtils.islamicToJdn(l[0], l[1], 1, 0);
        long lunarYear = CalendarUtils.islamicToJdn(l[0] + 1, 1, 1, 0) - CalendarUtils.islamicToJdn(l[0], 1, 1, 0);
        assertTrue(b.secondRowText.getText().toString().endsWith(" " + lunarMonth + " days, "
                + (lunarYear == 355 ? "leap year 355" : "simple year 354") + " days"));
        // The star text is a two-digit day, a period length of 12, 13 or 14, two spaces and a
        // name.
        assertTrue(b.secondGroupThirdText.getText().toString().matches("\\d\\d/1[234]  \\S.*"));
        // The season text has the same shape with any two-digit length.
        assertTrue(b.secondGroupFourthText.getText().toString().matches("\\d\\d/\\d\\d  \\S.*"));
        assertEquals("", b.secondGroupFifthText.getText().toString());
        // activeCalendar 5 from setUp is the solar row, so that row is drawn in the dark colour
        // and the Gregorian row in the light one; 5 is also the solar type the picker test
        // expects.
        assertEquals(a.getColor(R.color.page_bg_dark), b.firstRowValue.getCurrentTextColor());
        assertEquals(a.getColor(R.color.page_fg_light), b.thirdRowValue.getCurrentTextColor());
    }

    @Test
    public void tappingARowsViewsMakesThatCalendarActive() {
        TextView[][] rows = {{b.firstRowValue, b.firstRowLabel, b.firstRowText},
                {b.secondRowValue, b.secondRowLabel, b.secondRowText}, {b.thirdRowValue, b.thirdRowLabel, b.thirdRowText}};
        for (int r = 0; r < 3; r++) {
            for (TextView v : rows[r]) {
                // The next row's value is clicked first, so the row under test starts inactive and
                // the tap on v has to make it active.
                rows[(r + 1) % 3][0].performClick();
                v.performClick();
                for (int i = 0; i < 3; i++) {
                    for (TextView w : rows[i]) {
                        // Only row r may show the dark colour. Across the loops, each of the nine
                        // views is used once as the tap target.
                        assertEquals(a.getColor(i == r ? R.color.page_bg_dark : R.color.page_fg_light), w.getCurrentTextColor());
                    }
                }
            }
        }
    }

    @Test
    public void dayAndWeekStepsMoveEveryRowAndStopAtTheRange() {
        // solar 1403 is a common year begun on 2024-09-23: month 7 (after 5x30 + 29 days) begins on 2025-03-21
        go(2025, 3, 20);
        assertEquals("29/06/1403", b.firstRowValue.getText().toString());
        // Only the lunar day is tracked; the assertions expect the steps below to stay within one
        // lunar month.
        int lunarDay = parse(b.secondRowValue.getText())[2];
        // The second group's first and second buttons step one day and one week forward; the first
        // group's buttons step back. For example, from 08/07 a week back gives 01/07, and a day
        // back then gives 29/06.
        b.secondGroupFirstButton.performClick();
        assertEquals("01/07/1403", b.firstRowValue.getText().toString());
        assertEquals("21/03/2025", b.thirdRowValue.getText().toString());
        assertEquals(lunarDay + 1, parse(b.secondRowValue.getText())[2]);
        b.secondGroupSecondButton.performClick();
        assertEquals("08/07/1403", b.firstRowValue.getText().toString());
        assertEquals("28/03/2025", b.thirdRowValue.getText().toString());
        assertEquals(lunarDay + 8, parse(b.secondRowValue.getText())[2]);
        b.firstGroupSecondButton.performClick();
        b.firstGroupFirstButton.performClick();
        assertEquals("29/06/1403", b.firstRowValue.getText().toString());
        assertEquals(lunarDay, parse(b.secondRowValue.getText())[2]);

        go(9999, 12, 31);
        String end = rows();
        // At the last supported day the forward steps must leave every row unchanged.
        b.secondGroupFirstButton.performClick();
        b.secondGroupSecondButton.performClick();
        assertEquals(end, rows());
        go(1621, 9, 23);
        // 1621-09-23 is solar 1000/01/01, and stepping back from it must change nothing.
        assertEquals("01/01/1000", b.firstRowValue.getText().toString());
        String start = rows();
        b.firstGroupFirstButton.performClick();
        b.firstGroupSecondButton.performClick();
        assertEquals(start, rows());
    }

    @Test
    public void rangeBoundsAreExclusiveForDayStepsAndInclusiveForWeekSteps() {
        go(9999, 12, 30);
        b.secondGroupFirstButton.performClick();
        // One day forward from the day before the end reaches the end.
        assertEquals("31/12/9999", b.thirdRowValue.getText().toString());
        go(9999, 12, 24);
        b.secondGroupSecondButton.performClick();
        // A week forward from the 24th lands exactly on the last day and is taken.
        assertEquals("31/12/9999", b.thirdRowValue.getText().toString());
        go(9999, 12, 25);
        b.secondGroupSecondButton.performClick();
        // From the 25th a week forward would pass the last day, so the date stays.
        assertEquals("25/12/9999", b.thirdRowValue.getText().toString());
        go(1621, 9, 24);
        b.firstGroupFirstButton.performClick();
        // One day back from the 24th reaches 1621-09-23, the first day.
        assertEquals("23/09/1621", b.thirdRowValue.getText().toString());
        go(1621, 9, 30);
        b.firstGroupSecondButton.performClick();
        assertEquals("23/09/1621", b.thirdRowValue.getText().toString());
        go(1621, 9, 29);
        b.firstGroupSecondButton.performClick();
        // From the 29th a week back would pass the first day, so the date stays, while from the
        // 30th it landed exactly on it.
        assertEquals("29/09/1621", b.thirdRowValue.getText().toString());
    }

    @Test
    public void monthAndYearStepsKeepTheRememberedDayAndStopAtTheCalendarsYears() {
        go(2025, 1, 31);
        // Tapping the Gregorian label makes that calendar active, so month and year steps act on
        // it.
        b.thirdRowLabel.performClick();
        // From January 31 the day 31 is remembered and held to each month's length: 28 in
        // February, then 31, 30, 31.
        String[] expected = {"28/02/2025", "31/03/2025", "30/04/2025", "31/05/2025"};
        for (String e : expected) {
            b.secondGroupThirdButton.performClick();
            assertEquals(e, b.thirdRowValue.getText().toString());
        }
        click(b.firstGroupThirdButton, 3);
        // Three months back from May reaches February again at 28, so February did not lower the
        // remembered day.
        assertEquals("28/02/2025", b.thirdRowValue.getText().toString());
        go(2024, 2, 29);
        b.secondGroupFourthButton.performClick();
        // The second group's fourth button steps a year forward: February 29, 2024 is held to the
        // 28th in 2025. A year back then restores the 29th.
        assertEquals("28/02/2025", b.thirdRowValue.getText().toString());
        b.firstGroupFourthButton.performClick();
        assertEquals("29/02/2024", b.thirdRowValue.getText().toString());

        go(9999, 12, 31);
        String end = rows();
        b.secondGroupThirdButton.performClick();
        b.secondGroupFourthButton.performClick();
        // At the last day the month and year steps forward change nothing.
        assertEquals(end, rows());
        go(1621, 9, 23);
        String start = rows();
        b.firstGroupFourthButton.performClick();
        b.firstRowLabel.performClick();
        b.firstGroupThirdButton.performClick();
        b.firstGroupFourthButton.performClick();
        b.secondRowLabel.performClick();
        b.firstGroupThirdButton.performClick();
        b.firstGroupFourthButton.performClick();
        // At the first day, backward month and year steps change nothing in any of the three
        // calendars, each made active in turn.
        assertEquals(start, rows());
    }

    @Test
    public void monthStepsWrapAcrossYearsInEachCalendar() {
        go(2024, 12, 15);
        b.thirdRowValue.performClick();
        b.secondGroupThirdButton.performClick();
        // Stepping from December to January carries the year forward, and stepping back carries it
        // back.
        assertEquals("15/01/2025", b.thirdRowValue.getText().toString());
        b.firstGroupThirdButton.performClick();
        assertEquals("15/12/2024", b.thirdRowValue.getText().toString());
        // the day before solar 1404/01/01 (2025-09-23) ends month 12 of 1403; month 1 has 30 days
        go(2025, 9, 22);
        b.firstRowValue.performClick();
        assertEquals("31/12/1403", b.firstRowValue.getText().toString());
        b.secondGroupThirdButton.performClick();
        // Day 31 is held to 30 in solar month 1 of 1404. Since 1404/01/01 is 2025-09-23, day 30 is
        // 2025-10-22.
        assertEquals("30/01/1404 22/10/2025", b.firstRowValue.getText() + " " + b.thirdRowValue.getText());
        b.firstGroupThirdButton.performClick();
        // Stepping back restores day 31 from the remembered day.
        assertEquals("31/12/1403 22/09/2025", b.firstRowValue.getText() + " " + b.thirdRowValue.getText());
        // Eid al-Adha 1446 (10 Dhu al-Hijjah) fell on 2025-06-06; 1446 is a common (354-day) year,
        // so Dhu al-Hijjah has 29 days and the same day of Muharram 1447 comes 29 days later
        go(2025, 6, 6);
        b.secondRowValue.performClick();
        String lunar = b.secondRowValue.getText().toString();
        assertTrue(lunar, lunar.endsWith("/12/1446"));
        b.secondGroupThirdButton.performClick();
        // The day prefix is kept and only the month and year change; 2025-07-05 is 29 days after
        // 2025-06-06.
        assertEquals(lunar.substring(0, 3) + "01/1447 05/07/2025", b.secondRowValue.getText() + " " + b.thirdRowValue.getText());
        b.firstGroupThirdButton.performClick();
        assertEquals(lunar + " 06/06/2025", b.secondRowValue.getText() + " " + b.thirdRowValue.getText());
    }

    @Test
    public void rememberedDayIsClampedToSolarAndLunarMonthLengths() {
        // solar 1403 (365 days): month 6 has 29 days, month 5 has 30, month 7 has 31
        go(2025, 4, 20);
        b.firstRowText.performClick();
        // Tapping the solar row's text makes solar active. Month 7 began on 2025-03-21, so
        // 2025-04-20 is its day 31.
        assertEquals("31/07/1403", b.firstRowValue.getText().toString());
        // Two months back, then two forward: the remembered 31 is held to 29, then 30, then 29,
        // and is shown in full again in month 7.
        String[] expected = {"29/06/1403", "30/05/1403", "29/06/1403", "31/07/1403"};
        for (int i = 0; i < 4; i++) {
            (i < 2 ? b.firstGroupThirdButton : b.secondGroupThirdButton).performClick();
            assertEquals(expected[i], b.firstRowValue.getText().toString());
        }
        // 1 Ramadan 1446 is within a day of 2025-03-01: find 30 Ramadan (Ramadan has 30 days,
        // Shawwal 29, Dhu al-Qadah 30)
        go(2025, 3, 28);
        b.secondRowText.performClick();
        // With 1 Ramadan within a day of 2025-03-01, 30 Ramadan is one to three days after
        // 2025-03-28. The bound stops the loop if that date is never shown, and the assertions
        // below then fail.
        for (int i = 0; i < 4 && !b.secondRowValue.getText().toString().equals("30/09/1446"); i++) {
            b.secondGroupFirstButton.performClick();
        }
        // The remembered 30 drops to 29 in Shawwal and comes back as 30 in Dhu al-Qadah and
        // Ramadan.
        expected = new String[] {"29/10/1446", "30/11/1446", "29/10/1446", "30/09/1446"};
        for (int i = 0; i < 4; i++) {
            (i < 2 ? b.secondGroupThirdButton : b.firstGroupThirdButton).performClick();
            assertEquals(expected[i], b.secondRowValue.getText().toString());
        }
    }

    @Test
    public void nowAndBothTodayButtonsShowToday() {
        for (View v : new View[] {b.firstGroupFifthText, b.firstGroupFifthButton, b.secondGroupFifthButton}) {
            // 2000-01-01 is a Saturday, so the header check confirms the jump took effect before
            // each view is pressed.
            go(2000, 1, 1);
            assertEquals("Saturday", b.headerText.getText());
            v.performClick();
            assertEquals(dmy(LocalDate.now()), b.thirdRowValue.getText().toString());
        }
    }

    private static TextView cell(DatePickerActivity picker, String name) {
        // Looks picker cells up by resource name, such as "day15" or "week3", so the grid can be
        // walked by index.
        return picker.findViewById(picker.getResources().getIdentifier(name, "id", picker.getPackageName()));
    }

    private static void tap(DatePickerActivity picker, String day) {
        // Every day cell from 1 to 37 whose text equals day is clicked, in grid order.
        for (int i = 1; i < 38; i++) {
            TextView cell = cell(picker, "day" + i);
            if (cell.getText().toString().equals(day)) {
                cell.performClick();
            }
        }
    }

    @Test
    public void rowButtonsOpenThePickerOnTheRowsDateAndTheConfirmedDateComesBack() {
        // Set before go() so the resumed screen picks up the +1 lunar adjustment and names it in
        // the fifth text.
        HijriUtils.adjustedDayOffset = 1;
        go(2025, 3, 21);
        assertEquals("Lunar Hijri setting (+1)", b.secondGroupFifthText.getText());
        // Takes the splash intent off the queue, so the next started intent is the picker's.
        shadowOf(a).getNextStartedActivity();
        View[] buttons = {b.firstRowButton, b.secondRowButton, b.thirdRowButton, b.secondRowButton};
        TextView[] values = {b.firstRowValue, b.secondRowValue, b.thirdRowValue, b.secondRowValue};
        // Calendar type codes the picker must receive in CalendarUtils.state: 5 solar, 6 lunar, 2
        // Gregorian.
        int[] types = {5, 6, 2, 6};
        // solar month 7 of 1403 begins on 2025-03-21, so its day 15 is 2025-04-04; the lunar pick
        // of day 15 shows day 15 (the adjustment taken off on the way back)
        String[] after = {"15/07/1403 04/04/2025", null, "26/07/1403 15/04/2025", "15/"};
        for (int r = 0; r < 4; r++) {
            buttons[r].performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(DatePickerActivity.class.getName(), intent.getComponent().getClassName());
            int[] shown = parse(values[r].getText());
            // The row's shown date must already be in the shared CalendarUtils.state once the
            // picker intent has been started.
            assertEquals(types[r] + " " + shown[0] + "/" + shown[1] + "/" + shown[2], CalendarUtils.state.calType + " "
                    + CalendarUtils.state.year + "/" + CalendarUtils.state.month + "/" + CalendarUtils.state.day);
            // Paused first, so the resume after the picker closes reloads whatever it left.
            controller.pause();
            DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, intent).setup().get();
            String before = rows();
            // The second pass closes the picker without confirming, and the rows must stay as they
            // were.
            if (r == 1) {
                picker.getBinding().closeButton.performClick();
                assertTrue(picker.isFinishing());
                controller.resume();
                assertEquals(before, rows());
                continue;
            }
            // A Gregorian pick of 15 in April 2025 is 25 days after solar 01/07/1403 (2025-03-21),
            // hence 26/07/1403 in after.
            tap(picker, "15");
            picker.getBinding().confirmButton.performClick();
            assertTrue(picker.isFinishing());
            controller.resume();
            String row = b.firstRowValue.getText() + " " + b.thirdRowValue.getText();
            // The lunar pick is checked against the row's own month and year, because its
            // Gregorian date depends on the offset.
            assertTrue(row, r == 3 ? values[r].getText().toString().equals(String.format("15/%02d/%d", shown[1], shown[0]))
                    : row.equals(after[r]));
        }
    }

    @Test
    public void lunarPickerFollowsTheAdjustmentInItsWeekdayGridAndTodayCell() {
        HijriUtils.adjustedDayOffset = 2;
        // With hijriType 1 and a +2 offset, 2025-03-01 shows as 3 Ramadan 1446, as the next
        // assertion requires.
        HijriUtils.hijriType = 1;
        go(2025, 3, 1);
        assertEquals("03/09/1446 Saturday", b.secondRowValue.getText() + " " + b.headerText.getText());
        shadowOf(a).getNextStartedActivity();
        b.secondRowButton.performClick();
        DatePickerActivity picker = Robolectric.buildActivity(DatePickerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("Sat, Ramadhan  3", picker.getBinding().dateText.getText());
        // with +2, 1 Ramadan is shown on Thursday 2025-02-27: day 1 sits under Thu
        int column = 1;
        // Walks the first cells to find the column holding day 1; the matching "week" cell is that
        // column's weekday heading.
        while (!cell(picker, "day" + column).getText().toString().equals("1")) {
            column++;
        }
        assertEquals("Thu", cell(picker, "week" + column).getText());
        // on 2025-03-01 the today cell lands on the row's date too
        picker.getBinding().nextMonthButton.performClick();
        // The clock is pinned to noon UTC on 2025-03-01 before the tap, after moving a month on,
        // so the picker returns to that day's adjusted date.
        SystemClock.setCurrentTimeMillis(Instant.parse("2025-03-01T12:00:00Z").toEpochMilli());
        picker.getBinding().day42.performClick();
        assertEquals("Sat, Ramadhan  3", picker.getBinding().dateText.getText());
    }

    @Test
    public void optionsMenuOpensTheScreensAndLinksAndExitEndsTheProcess() {
        String store = "https://play.google.com/store/apps/details?id=com.renbelix.hijrisolarcal&hl=en";
        // Takes the splash intent off the queue so each menu check reads its own intent.
        shadowOf(a).getNextStartedActivity();
        shadowOf(a).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(a).clickMenuItem(R.id.action_main);
        assertEquals(Main1Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(a).clickMenuItem(R.id.aboutApp);
        assertEquals(AboutActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(a).clickMenuItem(R.id.shareApp);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Solar calendar app for Android\n") && text.endsWith("\n" + store));
        shadowOf(a).clickMenuItem(R.id.rateApp);
        Intent rate = shadowOf(a).getNextStartedActivity();
        // Rating opens the same store page that the share text ends with.
        assertEquals(Intent.ACTION_VIEW + " " + store, rate.getAction() + " " + rate.getDataString());
        shadowOf(a).clickMenuItem(R.id.otherApps);
        Intent other = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, other.getAction());
        // The other-apps link must be a developer page with a word-character id and English
        // language.
        assertTrue(other.getDataString(), other.getDataString().matches("https://play\\.google\\.com/store/apps/developer\\?id=\\w+&hl=en"));

        int[] status = {-1};
        // Swaps in a security manager so that System.exit records its status and throws instead of
        // ending the test JVM. checkPermission does nothing, so installing and removing the
        // manager are allowed.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            shadowOf(a).clickMenuItem(R.id.exitApp);
        } catch (SecurityException expected) {
            // System.exit was refused after the status was recorded
        } finally {
            // Removed in finally so later tests run without it, whether or not the exit was
            // reached.
            System.setSecurityManager(null);
        }
        // The exit item must call System.exit with status 0, finish the activity and leave the
        // launch count at 0.
        assertEquals(0, status[0]);
        assertTrue(a.isFinishing());
        assertEquals(0, HijriUtils.launchCount);
    }

    @Test
    public void astralAndSeasonTablesMeetAtTheirEdges() {
        // Merbaa'niah (39 days: the stars Eklil, Qalb, Shaulah, 13 days each) began on 2024-12-07,
        // Shebt (Na'ayim and Baldah) on 2025-01-15
        go(2024, 12, 6);
        // the last days of the periods before them, Wasm and al-Zabana
        assertTrue(b.secondGroupFourthText.getText().toString().matches("(\\d\\d)/\\1  Wasm"));
        assertTrue(b.secondGroupThirdText.getText().toString().matches("(\\d\\d)/\\1  al-Zabana"));
        b.secondGroupFirstButton.performClick();
        assertEquals("01/39  al-Merbaa'niah 01/13  al-Eklil", b.secondGroupFourthText.getText() + " " + b.secondGroupThirdText.getText());
        go(2025, 1, 14);
        // 2025-01-14 is 38 days after 2024-12-07: day 39 of Merbaa'niah and day 13 of Shaulah, the
        // third 13-day star.
        assertEquals("39/39  al-Merbaa'niah 13/13  al-Shaulah", b.secondGroupFourthText.getText() + " " + b.secondGroupThirdText.getText());
        b.secondGroupFirstButton.performClick();
        assertEquals("01/26  al-Shebt 01/13  al-Na'ayim", b.secondGroupFourthText.getText() + " " + b.secondGroupThirdText.getText());
        // on through two year edges (after al-Hamimain and al-Mokaddam come al-Thera'ain and
        // al-Moakhar, both tables starting their first rows together; the 2025/26 year has a 366th
        // day): each day counts on by one within its period, every season begins with a star (it
        // is made of whole stars), and Merbaa'niah begins on 2025-12-07
        String[] before = {b.secondGroupFourthText.getText().toString(), b.secondGroupThirdText.getText().toString()};
        int edges = 0;
        String merbaaniah = "";
        // Steps one day at a time from 2025-01-15 up to 2026-05-01.
        while (!b.thirdRowValue.getText().toString().equals("01/05/2026")) {
            b.secondGroupFirstButton.performClick();
            String[] now = {b.secondGroupFourthText.getText().toString(), b.secondGroupThirdText.getText().toString()};
            for (int i = 0; i < 2; i++) {
                boolean same = now[i].substring(5).equals(before[i].substring(5));
                int day = Integer.parseInt(now[i].substring(0, 2));
                // A period that continues must count up by one and stay within its length; a new
                // one must start at day 1.
                assertTrue(before[i] + " " + now[i], same ? day == Integer.parseInt(before[i].substring(0, 2)) + 1
                        && day <= Integer.parseInt(now[i].substring(3, 5)) : day == 1);
            }
            // A season's first day must also be a star's first day.
            assertTrue(now[0] + " " + now[1], !now[0].startsWith("01/") || now[1].startsWith("01/"));
            // Entering Thera'ain must follow Hamimain and Mokaddam, with Moakhar starting on the
            // same day; each such edge is counted.
            if (now[0].endsWith("al-Thera'ain") && !before[0].endsWith("al-Thera'ain")) {
                edges++;
                assertTrue(before[0] + " " + before[1], before[0].endsWith("al-Hamimain") && before[1].endsWith("al-Mokaddam"));
                assertEquals("01/13  al-Moakhar", now[1]);
            }
            // Collects every date on which Merbaa'niah starts; the run must see exactly one,
            // 2025-12-07.
            if (now[0].startsWith("01/39  al-Merbaa'niah")) {
                merbaaniah += b.thirdRowValue.getText();
            }
            before = now;
        }
        assertEquals(2, edges);
        assertEquals("07/12/2025", merbaaniah);
    }

    @Test
    @Config(qualifiers = "ar")
    public void arabicDeviceSeedsArabicAndShowsYearFirstDates() {
        Cursor c = HijriUtils.defaultsDBHelper.getReadableDatabase().rawQuery("select Lan from Defaults", null);
        c.moveToFirst();
        // An Arabic device stores language index 0, where the English one stored 1.
        assertEquals(0, c.getInt(0));
        c.close();
        assertEquals("هجري شمسي هجري قمري ميلادي جريجوري",
                b.firstRowLabel.getText() + " " + b.secondRowLabel.getText() + " " + b.thirdRowLabel.getText());
        go(2024, 12, 7);
        // Arabic rows put the year first, for both solar and Gregorian dates.
        assertEquals("1403/03/16 2024/12/07", b.firstRowValue.getText() + " " + b.thirdRowValue.getText());
        assertEquals("السبت", b.headerText.getText());
        // Day and length swap places here: "39/01" is day 1 of the 39-day Merbaa'niah, which
        // begins on 2024-12-07.
        assertEquals("39/01  المربعانية", b.secondGroupFourthText.getText());
        // December has 31 days and 2024 is a leap year, both given in Arabic wording.
        assertTrue(b.thirdRowText.getText().toString().endsWith(" 31 يوم ، سنة كبيسة 366 يوم"));
    }
}
