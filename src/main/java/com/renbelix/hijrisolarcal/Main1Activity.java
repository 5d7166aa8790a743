/*
 * Keeps the three date rows on one screen in step. An edit to the solar or lunar row is clamped,
 * converted through a day number into the Gregorian fields, and then passed to updateAllDates, so
 * every path ends there. updateAllDates clamps the Gregorian date and rewrites both Hijri rows
 * from it. The text fields are the shared state: each step reads the previous step's output back
 * from them. setToToday seeds the Gregorian fields from the device date and refreshes the summary
 * rows, while onResume applies HijriUtils.languageCode to the locale, title, labels and hints.
 */
package com.renbelix.hijrisolarcal;

import text.NameFormatter;

import app.calendar.ButtonClickListener;
import calendar.CalendarUtils;
import app.calendar.FocusChangeListener;
import app.calendar.HijriUtils;

import app.binding.EditFieldsBinding;

import androidx.databinding.DataBindingUtil;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import ui.BaseActivity;

import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;
import java.util.Locale;

/**
 * Screen with three linked dates (solar Hijri, lunar Hijri, Gregorian), each held as day, month
 * and year text fields. The Gregorian fields (gregorianDayInput, gregorianMonthInput, gregorianYearInput) are the pivot
 * that the other two are always derived from.
 */
public final class Main1Activity extends BaseActivity {
    public static final int INITIAL_VALUE = 0;
    /**
     * Assigned in onCreate and read through getBinding, which throws while it is still null, so no
     * method here may run before onCreate has inflated the layout.
     */
    public EditFieldsBinding binding;

    /**
     * Handles an edit to the solar Hijri fields (solarDayInput, solarMonthInput, solarYearInput). It clamps
     * them, converts them to a day number, writes the Gregorian fields and then lets
     * updateAllDates rebuild the lunar fields from those.
     */
    public final void refreshFromSolarDate() {
        // Each field is rewritten with its clamped text before it is read back as a number, so the
        // field and the value used below always agree; only the year calls pass true as the last
        // argument.
        getBinding().solarDayInput.setText(CalendarUtils.parseClampedField(getBinding().solarDayInput.getText(), 1, 31, false));
        getBinding().solarMonthInput.setText(CalendarUtils.parseClampedField(getBinding().solarMonthInput.getText(), 1, 12, false));
        getBinding().solarYearInput.setText(CalendarUtils.parseClampedField(getBinding().solarYearInput.getText(), -5879487, 5878876, true));
        int day = NameFormatter.readInt(getBinding().solarDayInput);
        int month = NameFormatter.readInt(getBinding().solarMonthInput);
        int year = NameFormatter.readInt(getBinding().solarYearInput);
        // The day is clamped again against the real month length: 31 in a 30-day month becomes 30
        // and the field shows 30, so the conversion never gets a day that does not exist.
        int monthLength = HijriUtils.daysInSolarMonth(year, month);
        if (day > monthLength) {
            getBinding().solarDayInput.setText(String.valueOf(monthLength));
            day = monthLength;
        }
        // The formatted date is sliced by position: day at 0..1, month at 3..4, and the year
        // from 7 up to the first space. This relies on a two-digit day and month with one
        // separator character each side.
        String gregorianDate = CalendarUtils.formatFromJdn(HijriUtils.persianToJulian(year, month, day));
        // A space is appended so that indexOfOneBased always finds a match, even when the date text
        // has nothing after the year.
        int spaceIndex = HijriUtils.indexOfOneBased(gregorianDate + " ", " ");
        getBinding().gregorianDayInput.setText(StringsKt.substring(gregorianDate, new IntRange(0, 1)));
        getBinding().gregorianMonthInput.setText(StringsKt.substring(gregorianDate, new IntRange(3, 4)));
        getBinding().gregorianYearInput.setText(HijriUtils.substringOneBased(gregorianDate, 7, spaceIndex - 7));
        // updateAllDates also rewrites the solar fields from the Gregorian result, so the row the
        // user edited is replaced by its round-tripped form.
        updateAllDates();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HijriUtils.applyFontScaling(this);
        // The binding must be assigned here before any getBinding call below; the layout is
        // inflated without a parent and then set as the content view.
        this.binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_main1, null, false);
        setContentView(getBinding().getRoot());
        // Every field gets a click listener and a focus listener, each built with this activity
        // and an integer; the two numbers for one field differ (solarDayInput uses 8 for clicks
        // and 4 for focus), so a number cannot be copied from one list to the other.
        getBinding().solarDayInput.setOnClickListener(new ButtonClickListener(this, 8));
        getBinding().solarMonthInput.setOnClickListener(new ButtonClickListener(this, 0));
        getBinding().solarYearInput.setOnClickListener(new ButtonClickListener(this, 1));
        getBinding().lunarDayInput.setOnClickListener(new ButtonClickListener(this, 2));
        getBinding().lunarMonthInput.setOnClickListener(new ButtonClickListener(this, 3));
        getBinding().lunarYearInput.setOnClickListener(new ButtonClickListener(this, 4));
        getBinding().gregorianDayInput.setOnClickListener(new ButtonClickListener(this, 5));
        getBinding().gregorianMonthInput.setOnClickListener(new ButtonClickListener(this, 6));
        getBinding().gregorianYearInput.setOnClickListener(new ButtonClickListener(this, 7));
        getBinding().solarDayInput.setOnFocusChangeListener(new FocusChangeListener(this, 4));
        getBinding().solarMonthInput.setOnFocusChangeListener(new FocusChangeListener(this, 5));
        getBinding().solarYearInput.setOnFocusChangeListener(new FocusChangeListener(this, 6));
        getBinding().lunarDayInput.setOnFocusChangeListener(new FocusChangeListener(this, 7));
        getBinding().lunarMonthInput.setOnFocusChangeListener(new FocusChangeListener(this, 8));
        getBinding().lunarYearInput.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        getBinding().gregorianDayInput.setOnFocusChangeListener(new FocusChangeListener(this, 1));
        getBinding().gregorianMonthInput.setOnFocusChangeListener(new FocusChangeListener(this, 2));
        getBinding().gregorianYearInput.setOnFocusChangeListener(new FocusChangeListener(this, 3));
        // Fills all nine fields and the summary rows before focus is given, so the screen never
        // opens empty.
        setToToday();
        getBinding().solarDayInput.requestFocus();
        // Places the cursor after the existing day text.
        getBinding().solarDayInput.setSelection(getBinding().solarDayInput.length());
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main1, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The today menu item resets all rows to the device date; any other item is left to the
        // base class.
        if (item.getItemId() == R.id.today) {
            setToToday();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The locale is rebuilt on every resume from HijriUtils.languageCode, which
        // SettingsActivity.updateLabels sets, so a language chosen in settings takes effect when
        // this screen is shown again.
        Locale locale = new Locale(HijriUtils.languageCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        setTitle(HijriUtils.languageCode.equals("ar") ? "الهجري الشمسي" : "Solar Hijri");
        String[] arabicLabels = {"هجري شمسي", "هجري قمري", "الجريجوري", "يوم", "شهر", "سنة"};
        String[] englishLabels = {"Hijri Solar", "Hijri Lunar", "Gregorian", "dd", "mm", "yyyy"};
        // Both arrays share one order: indexes 0 to 2 are the row labels and 3 to 5 the day, month
        // and year hints.
        String[] labels = HijriUtils.languageCode.equals("ar") ? arabicLabels : englishLabels;
        // The degree mark is added to the lunar label only when hijriType is 1. The same mark
        // appears beside the Hijri date in SettingsActivity when hijriType is 1.
        String yearSuffix = HijriUtils.hijriType == 1 ? "°" : "";
        getBinding().solarLabel.setText(labels[0]);
        getBinding().lunarLabel.setText(NameFormatter.concat(labels[1], yearSuffix));
        getBinding().gregorianLabel.setText(labels[2]);
        getBinding().solarDayInput.setHint(labels[3]);
        getBinding().lunarDayInput.setHint(labels[3]);
        getBinding().gregorianDayInput.setHint(labels[3]);
        getBinding().solarMonthInput.setHint(labels[4]);
        getBinding().lunarMonthInput.setHint(labels[4]);
        getBinding().gregorianMonthInput.setHint(labels[4]);
        getBinding().solarYearInput.setHint(labels[5]);
        getBinding().lunarYearInput.setHint(labels[5]);
        getBinding().gregorianYearInput.setHint(labels[5]);
    }

    /**
     * Lunar Hijri version of refreshFromSolarDate. Days are bounded at 30 rather than 31, and the
     * conversion also depends on HijriUtils.hijriType.
     */
    public final void refreshFromLunarDate() {
        // Day text is capped at 30 here; the month-length check below then lowers it further where
        // the month is shorter.
        getBinding().lunarDayInput.setText(CalendarUtils.parseClampedField(getBinding().lunarDayInput.getText(), 1, 30, false));
        getBinding().lunarMonthInput.setText(CalendarUtils.parseClampedField(getBinding().lunarMonthInput.getText(), 1, 12, false));
        getBinding().lunarYearInput.setText(CalendarUtils.parseClampedField(getBinding().lunarYearInput.getText(), -6059929, 6059299, true));
        int day = NameFormatter.readInt(getBinding().lunarDayInput);
        int month = NameFormatter.readInt(getBinding().lunarMonthInput);
        int year = NameFormatter.readInt(getBinding().lunarYearInput);
        int monthLength = HijriUtils.daysInLunarMonth(year, month);
        if (day > monthLength) {
            getBinding().lunarDayInput.setText(String.valueOf(monthLength));
            day = monthLength;
        }
        // hijriType is passed to the conversion, so the same lunar date can map to different
        // Gregorian days depending on that setting.
        String gregorianDate = CalendarUtils.formatFromJdn(CalendarUtils.islamicToJdn(year, month, day, HijriUtils.hijriType));
        int spaceIndex = HijriUtils.indexOfOneBased(gregorianDate + " ", " ");
        getBinding().gregorianDayInput.setText(StringsKt.substring(gregorianDate, new IntRange(0, 1)));
        getBinding().gregorianMonthInput.setText(StringsKt.substring(gregorianDate, new IntRange(3, 4)));
        getBinding().gregorianYearInput.setText(HijriUtils.substringOneBased(gregorianDate, 7, spaceIndex - 7));
        updateAllDates();
    }

    /**
     * Normalises the Gregorian fields and derives both Hijri rows from them. The steps run in a
     * fixed order: clamp each field, cap the day at the month length, pull the day number back
     * inside two fixed limits, then convert. Both refresh methods end here, and setToToday calls
     * it before updateSummaries.
     */
    public final void updateAllDates() {
        getBinding().gregorianDayInput.setText(CalendarUtils.parseClampedField(getBinding().gregorianDayInput.getText(), 1, 31, false));
        getBinding().gregorianMonthInput.setText(CalendarUtils.parseClampedField(getBinding().gregorianMonthInput.getText(), 1, 12, false));
        getBinding().gregorianYearInput.setText(CalendarUtils.parseClampedField(getBinding().gregorianYearInput.getText(), -5878861, 5879492, true));
        int day = NameFormatter.readInt(getBinding().gregorianDayInput);
        int month = NameFormatter.readInt(getBinding().gregorianMonthInput);
        int year = NameFormatter.readInt(getBinding().gregorianYearInput);
        int monthLength = HijriUtils.daysInGregorianMonth(year, month);
        if (day > monthLength) {
            getBinding().gregorianDayInput.setText(String.valueOf(monthLength));
            day = monthLength;
        }
        // Keep the Gregorian date within the supported day-number range
        if (CalendarUtils.toJulianDayNumber(year, month, day) > 2149161781L) {
            // When the date is over the limit, the limit's formatted date is written to the fields
            // and day, month and year are read back from them, so the conversions below use the
            // capped date.
            String limitDate = CalendarUtils.formatFromJdn(2149161781L);
            int spaceIndex = HijriUtils.indexOfOneBased(limitDate + " ", " ");
            getBinding().gregorianDayInput.setText(StringsKt.substring(limitDate, new IntRange(0, 1)));
            getBinding().gregorianMonthInput.setText(StringsKt.substring(limitDate, new IntRange(3, 4)));
            getBinding().gregorianYearInput.setText(HijriUtils.substringOneBased(limitDate, 7, spaceIndex - 7));
            day = NameFormatter.readInt(getBinding().gregorianDayInput);
            month = NameFormatter.readInt(getBinding().gregorianMonthInput);
            year = NameFormatter.readInt(getBinding().gregorianYearInput);
        }
        // The lower bound mirrors the upper one; both checks run on every call, and since the
        // upper limit lies above the lower one, at most one of them changes the fields.
        if (CalendarUtils.toJulianDayNumber(year, month, day) < -2145488552L) {
            String limitDate = CalendarUtils.formatFromJdn(-2145488552L);
            int spaceIndex = HijriUtils.indexOfOneBased(limitDate + " ", " ");
            getBinding().gregorianDayInput.setText(StringsKt.substring(limitDate, new IntRange(0, 1)));
            getBinding().gregorianMonthInput.setText(StringsKt.substring(limitDate, new IntRange(3, 4)));
            getBinding().gregorianYearInput.setText(HijriUtils.substringOneBased(limitDate, 7, spaceIndex - 7));
            day = NameFormatter.readInt(getBinding().gregorianDayInput);
            month = NameFormatter.readInt(getBinding().gregorianMonthInput);
            year = NameFormatter.readInt(getBinding().gregorianYearInput);
        }
        // The day number is recomputed from the final day, month and year for each conversion.
        // Moving one conversion above the clamps would let an out-of-range value through.
        String solarDate = HijriUtils.julianToPersianString(CalendarUtils.toJulianDayNumber(year, month, day));
        int solarSpaceIndex = HijriUtils.indexOfOneBased(solarDate + " ", " ");
        getBinding().solarDayInput.setText(StringsKt.substring(solarDate, new IntRange(0, 1)));
        getBinding().solarMonthInput.setText(StringsKt.substring(solarDate, new IntRange(3, 4)));
        getBinding().solarYearInput.setText(HijriUtils.substringOneBased(solarDate, 7, solarSpaceIndex - 7));
        // The lunar row depends on HijriUtils.hijriType, so changing that setting changes this row
        // for the same Gregorian date.
        String lunarDate = CalendarUtils.jdnToHijriString(HijriUtils.hijriType, CalendarUtils.toJulianDayNumber(year, month, day));
        int lunarSpaceIndex = HijriUtils.indexOfOneBased(lunarDate + " ", " ");
        getBinding().lunarDayInput.setText(StringsKt.substring(lunarDate, new IntRange(0, 1)));
        getBinding().lunarMonthInput.setText(StringsKt.substring(lunarDate, new IntRange(3, 4)));
        getBinding().lunarYearInput.setText(HijriUtils.substringOneBased(lunarDate, 7, lunarSpaceIndex - 7));
    }

    /**
     * Returns the binding, or throws an uninitialized-property exception naming binding when
     * onCreate has not yet assigned it; the throw null after that call is never reached.
     */
    public final EditFieldsBinding getBinding() {
        EditFieldsBinding editFieldsBinding = this.binding;
        if (editFieldsBinding != null) {
            return editFieldsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Fills the header with the weekday of the Gregorian date and one summary line per calendar,
     * giving the month name, its length and whether the year is simple or leap. It only reads the
     * fields, so it must run after updateAllDates has filled all three rows.
     */
    public final void updateSummaries() {
        int day = NameFormatter.readInt(getBinding().gregorianDayInput);
        int month = NameFormatter.readInt(getBinding().gregorianMonthInput);
        // The year is parsed straight from the field text with Integer.parseInt rather than
        // readInt; the resulting day number gives the weekday index passed to getWeekdayName.
        int weekday = CalendarUtils.getWeekday(CalendarUtils.toJulianDayNumber(Integer.parseInt(getBinding().gregorianYearInput.getText().toString()), month, day));
        getBinding().headerText.setText(CalendarUtils.getWeekdayName(weekday, HijriUtils.languageCode, false));
        int solarMonth = NameFormatter.readInt(getBinding().solarMonthInput);
        int solarYear = NameFormatter.readInt(getBinding().solarYearInput);
        // Turns the solar month into a zodiac index by shifting it 6 places and wrapping into 12.
        // For example, month 7 gives 13, which wraps to 1; month 6 gives 12, kept as 12 by the flag.
        int zodiacIndex = HijriUtils.moduloInt(solarMonth + 6, 12, true);
        // In each of the three summaries, a result below 1 counts as a simple year and anything
        // else as a leap year.
        int solarLeap = HijriUtils.isLeapYear(solarYear);
        String solarMonthText = HijriUtils.getAnwaName(solarMonth, HijriUtils.languageCode, false) + " (" + CalendarUtils.getZodiacName(zodiacIndex, HijriUtils.languageCode) + ")";
        int solarDays = HijriUtils.daysInSolarMonth(solarYear, solarMonth);
        // In English a solar line reads like month (zodiac) 31 days, simple year 365 days; the
        // Arabic text carries the same parts in its own wording.
        String solarSummary = HijriUtils.languageCode.equals("ar") ? solarMonthText + " " + solarDays + " يوم ، سنة " + (solarLeap < 1 ? "بسيطة 365" : "كبيسة 366") + " يوم" : solarMonthText + " " + solarDays + " days, " + (solarLeap < 1 ? "simple year 365" : "leap year 366") + " days";
        getBinding().firstRowText.setText(solarSummary);
        int lunarMonth = NameFormatter.readInt(getBinding().lunarMonthInput);
        int lunarYear = NameFormatter.readInt(getBinding().lunarYearInput);
        int lunarLeap = CalendarUtils.isIslamicLeapYear(lunarYear);
        String lunarMonthText = HijriUtils.getHijriMonthName(lunarMonth, HijriUtils.languageCode, false);
        int lunarDays = HijriUtils.daysInLunarMonth(lunarYear, lunarMonth);
        String lunarSummary = HijriUtils.languageCode.equals("ar") ? lunarMonthText + " " + lunarDays + " يوم ، سنة " + (lunarLeap < 1 ? "بسيطة 354" : "كبيسة 355") + " يوم" : lunarMonthText + " " + lunarDays + " days, " + (lunarLeap < 1 ? "simple year 354" : "leap year 355") + " days";
        getBinding().secondRowText.setText(lunarSummary);
        int gregorianMonth = NameFormatter.readInt(getBinding().gregorianMonthInput);
        int gregorianYear = NameFormatter.readInt(getBinding().gregorianYearInput);
        int gregorianLeap = CalendarUtils.isLeapYear(gregorianYear);
        // Only Arabic adds getMonthName of the month in parentheses after the localized name;
        // English gets an empty suffix.
        String gregorianMonthText = NameFormatter.concat(HijriUtils.getGregorianMonthName(gregorianMonth, HijriUtils.languageCode, false), HijriUtils.languageCode.equals("ar") ? " (" + CalendarUtils.getMonthName(gregorianMonth) + ")" : "");
        int gregorianDays = HijriUtils.daysInGregorianMonth(gregorianYear, gregorianMonth);
        String gregorianSummary = HijriUtils.languageCode.equals("ar") ? gregorianMonthText + " " + gregorianDays + " يوم ، سنة " + (gregorianLeap < 1 ? "بسيطة 365" : "كبيسة 366") + " يوم" : gregorianMonthText + " " + gregorianDays + " days, " + (gregorianLeap < 1 ? "simple year 365" : "leap year 366") + " days";
        getBinding().thirdRowText.setText(gregorianSummary);
    }

    /**
     * Writes today's device date unpadded into the Gregorian fields, then derives the Hijri rows
     * and the summaries in that order, since updateSummaries reads the Hijri fields that
     * updateAllDates writes.
     */
    public final void setToToday() {
        LocalDate localDateNow = LocalDate.now();
        int dayOfMonth = localDateNow.getDayOfMonth();
        int monthValue = localDateNow.getMonthValue();
        int year = localDateNow.getYear();
        getBinding().gregorianDayInput.setText(String.valueOf(dayOfMonth));
        getBinding().gregorianMonthInput.setText(String.valueOf(monthValue));
        getBinding().gregorianYearInput.setText(String.valueOf(year));
        updateAllDates();
        updateSummaries();
    }
}
