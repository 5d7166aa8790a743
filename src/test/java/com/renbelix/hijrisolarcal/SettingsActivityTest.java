/*
 * Drives the settings screen the way a user does: the main activity is built, its menu opens
 * SettingsActivity, spinners are changed, and the main activity is restarted to show the result.
 * Settings are seeded and read back through the single row of the Defaults table in
 * HijriSolarCal.db. Static fields of HijriUtils carry state between screens and are reset before
 * each test. Helpers run in the order main(), settings(), choose(), back(), because settings() and
 * back() drive the lifecycle of the activity that main() built.
 */
package com.renbelix.hijrisolarcal;

import static android.os.Looper.getMainLooper;
import static java.time.temporal.ChronoUnit.DAYS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.os.SystemClock;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.chrono.HijrahDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.binding.SpinnerFormBinding;
import app.calendar.CalendarSettings;
import app.calendar.DefaultsDbHelper;
import app.calendar.HijriUtils;
import calendar.CalendarUtils;

/** Settings and About, opened from the main screen's menu as the app does. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Controller of the activity main() built; next(), settings() and back() all use it, so main()
     * must run first.
     */
    private ActivityController<Main2Activity> main;
    private SpinnerFormBinding b;

    @Before
    public void reset() {
        // Static app state goes back to fixed values so that no test inherits what an earlier test
        // left behind.
        HijriUtils.launchCount = 0;
        HijriUtils.activeCalendar = 5;
        CalendarUtils.state.dataSource = "";
        // the settings screen reads the framework's clock; set it to now
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    private Main2Activity main() {
        main = Robolectric.buildActivity(Main2Activity.class).setup();
        return main.get();
    }

    private <T extends Activity> T next(Class<T> type) {
        // Robolectric only records the intent the activity tried to start. The intent is checked
        // for the expected class and then used to build that activity, so its extras arrive as
        // they would in the app.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private SettingsActivity settings() {
        // Pausing and stopping main mirrors the settings screen covering it, so back() can later
        // restart and resume it.
        shadowOf(main.get()).clickMenuItem(R.id.action_settings);
        main.pause().stop();
        SettingsActivity settings = next(SettingsActivity.class);
        b = settings.getBinding();
        return settings;
    }

    private void choose(Spinner spinner, int position) {
        // A spinner's selection reaches its listener through the main looper, so the looper is
        // idled to let the listener save and relabel before the caller asserts.
        spinner.setSelection(position);
        shadowOf(getMainLooper()).idle();
    }

    private Main2Activity back(SettingsActivity settings) {
        // Main is restarted and resumed, not rebuilt, so any change it shows has to come through
        // that path.
        settings.finish();
        main.restart().resume();
        return main.get();
    }

    // the stored row: Lan, HTp, HAd, FDW
    private static int[] stored() {
        // store() leaves exactly one row, so get(0) is that row as the app's own loader reads it.
        CalendarSettings s = HijriUtils.getDefaultsDb().loadDefaults().get(0);
        return new int[] {s.languageIndex, s.hijriType, s.hijriAdjust, s.firstDayOfWeek};
    }

    private static void store(int lan, int htp, int had, int fdw) {
        // Opens the same database name at version 3. The INSERT fills columns by position, so the
        // argument order has to match the table: language, type, adjustment, first day.
        DefaultsDbHelper db = new DefaultsDbHelper(RuntimeEnvironment.getApplication(), "HijriSolarCal.db", null, 3);
        db.getWritableDatabase().execSQL("DELETE FROM Defaults");
        db.getWritableDatabase().execSQL("INSERT INTO Defaults VALUES (" + lan + "," + htp + "," + had + "," + fdw + ")");
        db.close();
    }

    private static void assertArabic(CharSequence... texts) {
        for (CharSequence text : texts) {
            // Passes only if every character is in the Arabic block U+0600 to U+06FF, or is a
            // space or a degree sign. The text itself is the failure message.
            assertTrue(text.toString(), text.toString().matches("[\\u0600-\\u06FF °]+"));
        }
    }

    private static String lunarRow(Main2Activity m) {
        return m.binding.secondRowValue.getText().toString();
    }

    @Test
    public void opensAtTheStoredValues() {
        store(0, 1, 5, 2);
        String row = lunarRow(main());
        // the row's date is today (Umm al-Qura within two days), a day back for the Friday epoch, two on for +2
        String[] ymd = row.split("/");
        // Starting from the first of the Hijri month and adding days avoids HijrahDate rejecting a
        // day that the month lacks in java.time's Umm al-Qura calendar.
        LocalDate day = LocalDate.from(HijrahDate.of(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), 1)).plusDays(Integer.parseInt(ymd[2]) - 1);
        assertTrue(row, Math.abs(DAYS.between(LocalDate.now().plusDays(1), day)) <= 2);
        SettingsActivity settings = settings();
        // Stored values are spinner positions, so the row (0,1,5,2) reads back as {0,2,1,5} in the
        // order language, first day, type, adjustment.
        assertArrayEquals(new int[] {0, 2, 1, 5}, new int[] {b.languageSpinner.getSelectedItemPosition(), b.firstDayOfWeekSpinner.getSelectedItemPosition(),
                b.hijriTypeSpinner.getSelectedItemPosition(), b.hijriAdjustSpinner.getSelectedItemPosition()});
        assertArabic(settings.getTitle(), b.settingsLabel.getText(), b.firstDayOfWeekLabel.getText(), b.hijriSettingLabel.getText());
        // Adjustment position 5 shows as (+2), and type 1 adds the degree sign after the date.
        assertEquals(row + " °  (+2)", b.hijriDateText.getText().toString());
    }

    @Test
    public void choosingALanguageSavesItAndRelabels() {
        main();
        SettingsActivity settings = settings();
        assertEquals("Settings", b.settingsLabel.getText().toString());
        // Position 0 is Arabic. It is saved as index 0 and switches both the default locale and
        // this activity's configuration.
        choose(b.languageSpinner, 0);
        assertEquals(0, stored()[0]);
        assertArabic(settings.getTitle(), b.settingsLabel.getText(), b.firstDayOfWeekLabel.getText(), b.hijriSettingLabel.getText());
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertEquals("ar", settings.getResources().getConfiguration().locale.getLanguage());
        Main2Activity m = back(settings);
        assertArabic(m.getTitle(), m.binding.firstRowLabel.getText(), m.binding.thirdRowLabel.getText(), m.binding.firstGroupFirstText.getText());
        shadowOf(m).clickMenuItem(R.id.action_main);
        Main1Activity converter = next(Main1Activity.class);
        assertArabic(converter.getTitle(), converter.binding.solarLabel.getText(), converter.binding.gregorianLabel.getText(), converter.binding.solarDayInput.getHint());
    }

    @Test
    public void firstDayOfWeekStartsThePickerWeek() {
        main();
        SettingsActivity settings = settings();
        choose(b.firstDayOfWeekSpinner, 2);
        assertEquals(2, stored()[3]);
        // The English day name at position 2 becomes a DayOfWeek. The picker's week1 to week7
        // headers must then list short names from that day on, and plus() wraps them past Sunday.
        DayOfWeek first = DayOfWeek.valueOf(b.firstDayOfWeekSpinner.getSelectedItem().toString().toUpperCase(Locale.ROOT));
        Main2Activity m = back(settings);
        m.binding.thirdRowButton.performClick();
        DatePickerActivity picker = next(DatePickerActivity.class);
        for (int i = 0; i < 7; i++) {
            TextView week = picker.findViewById(picker.getResources().getIdentifier("week" + (i + 1), "id", picker.getPackageName()));
            assertEquals(first.plus(i).getDisplayName(TextStyle.SHORT, Locale.ENGLISH), week.getText().toString());
        }
    }

    @Test
    public void hijriTypeMovesTheLunarEpoch() {
        Main2Activity m = main();
        // the Friday epoch starts a day after the Thursday one, so today gets yesterday's Thursday-epoch date
        m.binding.firstGroupFirstButton.performClick();
        String yesterday = lunarRow(m);
        m.binding.secondGroupFifthButton.performClick();
        SettingsActivity settings = settings();
        choose(b.hijriTypeSpinner, 1);
        assertEquals(1, stored()[1]);
        // With type 1, the settings line shows that earlier date plus the degree sign, and the
        // main row matches it after returning.
        assertEquals(yesterday + " °", b.hijriDateText.getText().toString());
        m = back(settings);
        assertEquals(yesterday, lunarRow(m));
        assertEquals("Hijri Lunar°", m.binding.secondRowLabel.getText().toString());
    }

    @Test
    public void hijriAdjustmentShiftsTheLunarDate() {
        Main2Activity m = main();
        // Two clicks give the date two days on, which is what an adjustment of +2 must show for
        // today.
        m.binding.secondGroupFirstButton.performClick();
        m.binding.secondGroupFirstButton.performClick();
        String inTwoDays = lunarRow(m);
        m.binding.secondGroupFifthButton.performClick();
        SettingsActivity settings = settings();
        choose(b.hijriAdjustSpinner, 5);
        assertEquals(5, stored()[2]);
        String line = b.hijriDateText.getText().toString();
        assertTrue(line, line.startsWith(inTwoDays) && line.endsWith(" (+2)"));
        // Position 1 gives -2, so the shown offset is position minus three. Choosing 5 again
        // before leaving makes +2 the saved value.
        choose(b.hijriAdjustSpinner, 1);
        assertTrue(b.hijriDateText.getText().toString().endsWith(" (-2)"));
        choose(b.hijriAdjustSpinner, 5);
        m = back(settings);
        assertEquals(inTwoDays, lunarRow(m));
        assertEquals("Lunar Hijri setting (+2)", m.binding.secondGroupFifthText.getText().toString());
    }

    @Test
    public void settingsSurviveARestart() {
        main();
        SettingsActivity settings = settings();
        choose(b.languageSpinner, 0);
        choose(b.firstDayOfWeekSpinner, 2);
        choose(b.hijriTypeSpinner, 1);
        choose(b.hijriAdjustSpinner, 5);
        back(settings);
        main.pause().stop().destroy();
        // a new process: the statics start over and the device language is English again
        HijriUtils.launchCount = 0;
        HijriUtils.languageCode = "";
        HijriUtils.hijriType = HijriUtils.adjustedDayOffset = HijriUtils.firstDayOfWeek = 0;
        HijriUtils.copySettings(new CalendarSettings(0, 0, 3, 1));
        Locale.setDefault(Locale.ENGLISH);
        Main2Activity m = main();
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("HijriSolarCal.db").exists());
        assertArabic(m.getTitle(), m.binding.secondRowLabel.getText(), m.binding.thirdRowLabel.getText());
        assertTrue(m.binding.secondRowLabel.getText().toString().endsWith("°"));
        assertTrue(m.binding.secondGroupFifthText.getText().toString().endsWith("(+2)"));
        assertEquals(2, HijriUtils.firstDayOfWeek);
        // each load closes its cursor
        List<Cursor> cursors = new ArrayList<>();
        // A cursor factory records each cursor the loader opens and always returns the first one,
        // so its closing can be checked afterwards.
        new DefaultsDbHelper(m, "HijriSolarCal.db", (db, driver, table, query) -> {
            cursors.add(new SQLiteCursor(driver, table, query));
            return cursors.get(0);
        }, 3).loadDefaults();
        assertTrue(cursors.get(0).isClosed());
    }

    @Test
    public void aboutSpeaksTheAppLanguage() {
        store(0, 0, 3, 1); // Arabic stored on an English device
        shadowOf(main()).clickMenuItem(R.id.aboutApp);
        AboutActivity about = next(AboutActivity.class);
        String text = about.binding.label.getText().toString();
        assertArabic(about.getTitle());
        // The body must contain a fixed Arabic phrase and not the English word "calendar".
        assertTrue(text, text.contains("التقويم الهجري الشمسي") && !text.contains("calendar"));
    }

    @Test
    public void storedAdjustmentIsHeldWithinThreeDays() {
        String[] shown = new String[4];
        int[] had = {6, 9, 0, -4};
        // Stored adjustments 6 and 9 must show the same thing, and so must 0 and -4. Because 6
        // shows (+3) and 0 shows (-3), position minus three is held between -3 and +3.
        for (int i = 0; i < 4; i++) {
            store(1, 0, had[i], 1);
            // Reset before each launch, as in reset(), so every pass launches the way the first
            // one did.
            HijriUtils.launchCount = 0;
            Main2Activity m = main();
            shown[i] = lunarRow(m) + " " + m.binding.secondGroupFifthText.getText();
        }
        assertEquals(shown[0], shown[1]);
        assertEquals(shown[2], shown[3]);
        assertTrue(shown[1].endsWith("(+3)") && shown[3].endsWith("(-3)"));
    }

    @Test
    public void languageIndexAndCodeMapBothWays() {
        String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.languages_en);
        for (int i = 0; i < names.length; i++) {
            // For each listed language, the index gives a code whose English display name is the
            // list entry. A default locale with that code and any country gives the index back.
            String code = HijriUtils.languageCodeOf(i);
            assertEquals(names[i], new Locale(code).getDisplayLanguage(Locale.ENGLISH));
            Locale.setDefault(new Locale(code, "XX"));
            assertEquals(i, HijriUtils.getLanguageIndex());
        }
        // Indexes outside the list on either side give "en", and a device language not in the
        // list, German here, gives index 1.
        assertEquals("en", HijriUtils.languageCodeOf(3));
        assertEquals("en", HijriUtils.languageCodeOf(-1));
        Locale.setDefault(Locale.GERMANY);
        assertEquals(1, HijriUtils.getLanguageIndex());
    }
}
