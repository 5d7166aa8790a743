/*
 * Shows and stores the app settings: language, first day of week, lunar Hijri type and a Hijri day
 * adjustment. onCreate loads the stored rows from the Defaults database into a holder shared by
 * four spinner listeners, selects each spinner from the first row and then attaches the listeners.
 * saveSettings writes the values in HijriUtils.settings back to the database and reloads the
 * holder. updateLabels also sets HijriUtils.languageCode, which Main1Activity reads to choose its
 * language.
 */
package com.renbelix.hijrisolarcal;

import kotlin.math.MathKt;

import app.calendar.CalendarSettings;
import calendar.CalendarUtils;
import app.calendar.HijriUtils;
import app.calendar.SettingsSpinnerListener;

import app.binding.SpinnerFormBinding;

import ui.BaseActivity;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class SettingsActivity extends BaseActivity {
    public SpinnerFormBinding binding;

    /**
     * Writes the four values from HijriUtils.settings, not from the holder, to the Defaults table.
     * The update has no where clause, so every row of the table gets the same values. The holder
     * is then replaced with a fresh load, so all listeners sharing it see what was saved.
     */
    public static final void saveSettings(Ref.ObjectRef<ArrayList<CalendarSettings>> holder) {
        SQLiteOpenHelper helper = HijriUtils.getDefaultsDb();
        CalendarSettings settings = HijriUtils.settings;
        int language = settings.languageIndex;
        int hijriType = settings.hijriType;
        int hijriAdjust = settings.hijriAdjust;
        int firstDayOfWeek = settings.firstDayOfWeek;
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Lan", Integer.valueOf(language));
        values.put("HTp", Integer.valueOf(hijriType));
        values.put("HAd", Integer.valueOf(hijriAdjust));
        values.put("FDW", Integer.valueOf(firstDayOfWeek));
        writableDatabase.update("Defaults", values, null, null);
        holder.element = HijriUtils.getDefaultsDb().loadDefaults();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HijriUtils.applyFontScaling(this);
        this.binding = androidx.databinding.DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_settings, null, false);
        setContentView(getBinding().getRoot());
        View rootView = getBinding().getRoot();
        // ObjectRef wraps the list so saveSettings can swap in a fresh one while all four
        // listeners still see the same current list.
        final Ref.ObjectRef<ArrayList<CalendarSettings>> settingsHolder = new Ref.ObjectRef<>();
        settingsHolder.element = HijriUtils.getDefaultsDb().loadDefaults();
        // Runs before the adapters are built because it sets HijriUtils.languageCode, which picks
        // the Arabic or English entry arrays below.
        updateLabels();
        View languageSpinner = rootView.findViewById(R.id.languageSpinner);
        ArrayAdapter<CharSequence> languageAdapter = ArrayAdapter.createFromResource(this, HijriUtils.languageCode.equals("ar") ? R.array.languages_ar : R.array.languages_en, android.R.layout.simple_spinner_item);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) languageSpinner).setAdapter(languageAdapter);
        View firstDayOfWeekSpinner = rootView.findViewById(R.id.firstDayOfWeekSpinner);
        ArrayAdapter<CharSequence> firstDayAdapter = ArrayAdapter.createFromResource(this, HijriUtils.languageCode.equals("ar") ? R.array.first_day_ar : R.array.first_day_en, android.R.layout.simple_spinner_item);
        firstDayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) firstDayOfWeekSpinner).setAdapter(firstDayAdapter);
        View hijriTypeSpinner = rootView.findViewById(R.id.hijriTypeSpinner);
        ArrayAdapter<CharSequence> hijriTypeAdapter = ArrayAdapter.createFromResource(this, HijriUtils.languageCode.equals("ar") ? R.array.hijri_types_ar : R.array.hijri_types_en, android.R.layout.simple_spinner_item);
        hijriTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) hijriTypeSpinner).setAdapter(hijriTypeAdapter);
        // Spinners start at the values in the first loaded row, so the stored numbers must be
        // valid positions in each spinner's entries.
        getBinding().languageSpinner.setSelection(settingsHolder.element.get(0).languageIndex);
        getBinding().firstDayOfWeekSpinner.setSelection(settingsHolder.element.get(0).firstDayOfWeek);
        getBinding().hijriTypeSpinner.setSelection(settingsHolder.element.get(0).hijriType);
        getBinding().hijriAdjustSpinner.setSelection(settingsHolder.element.get(0).hijriAdjust);
        // Each listener gets the shared holder, this activity and a distinct index from 0 to 3,
        // one per spinner.
        getBinding().languageSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(settingsHolder, this, 0));
        getBinding().firstDayOfWeekSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(settingsHolder, this, 1));
        getBinding().hijriTypeSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(settingsHolder, this, 2));
        getBinding().hijriAdjustSpinner.setOnItemSelectedListener(new SettingsSpinnerListener(settingsHolder, this, 3));
    }

    @Override
    public final void onResume() {
        super.onResume();
        updateLabels();
    }

    public final SpinnerFormBinding getBinding() {
        SpinnerFormBinding spinnerFormBinding = this.binding;
        if (spinnerFormBinding != null) {
            return spinnerFormBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Builds the text for hijriDateText: today's lunar Hijri date from the device clock, the
     * chosen Hijri type and the stored adjustment.
     */
    public final void showTodayHijriDate() {
        Time now = new Time();
        now.setToNow();
        // Time.month counts from 0, hence the + 1.
        double dayNumber = CalendarUtils.toDayNumber(now.year, now.month + 1, now.monthDay);
        double dayFraction = Math.abs(HijriUtils.getFraction(dayNumber));
        // The whole part of the day number, a fixed offset and the absolute fraction are added and
        // then truncated to a long day number.
        long todayJdn = (long) (MathKt.truncate(dayNumber) + 2.415018E06 + dayFraction);
        int hijriType = HijriUtils.settings.hijriType;
        int hijriAdjust = HijriUtils.settings.hijriAdjust;
        // Stored adjustment is 0..6, centred on 3
        int dayOffset = hijriAdjust - 3;
        // Values outside 0 to 6 are held to an offset of -3 or +3. For example, a stored 5 gives
        // +2 and the suffix (+2), while 3 gives 0 and no suffix.
        if (dayOffset < -3) {
            dayOffset = -3;
        } else if (dayOffset > 3) {
            dayOffset = 3;
        }
        long lunarJdn = todayJdn + dayOffset;
        String offsetText = dayOffset == 0 ? "" : "  (" + (dayOffset < 0 ? "-" : "+") + Math.abs(dayOffset) + ")";
        // A degree mark follows the date for hijriType 1 and a single space for type 0; trim then
        // removes any trailing space, as with type 0 and offset 0.
        String dateText = CalendarUtils.normalizeDate(CalendarUtils.jdnToHijriString(hijriType, lunarJdn), HijriUtils.languageCode) + (hijriType == 1 ? " °" : "") + (hijriType == 0 ? " " : "") + offsetText;
        SpinnerFormBinding binding = getBinding();
        binding.hijriDateText.setText(StringsKt.trim(dateText).toString());
    }

    /**
     * Reads the stored language, sets HijriUtils.languageCode from it and retitles the screen;
     * onResume calls it again so the labels follow a language change.
     */
    public final void updateLabels() {
        String[] arabicLabels = {"الهجري الشمسي", "الضبط", "ضبط الهجري القمري", "أول أيام الأسبوع"};
        String[] englishLabels = {"Solar Hijri", "Settings", "Hijri lunar setting", "First day of week"};
        HijriUtils.languageCode = HijriUtils.languageCodeOf(HijriUtils.getLanguageSetting());
        String[] labels = HijriUtils.languageCode.equals("ar") ? arabicLabels : englishLabels;
        setTitle(labels[0]);
        getBinding().settingsLabel.setText(labels[1]);
        getBinding().hijriSettingLabel.setText(labels[2]);
        getBinding().firstDayOfWeekLabel.setText(labels[3]);
    }
}
