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

/**
 * Settings screen. Four spinners are backed by a single row in the Defaults table.
 */
public final class SettingsActivity extends BaseActivity {
    public SpinnerFormBinding binding;

    /**
     * Writes all four settings in one unconditional update of the whole Defaults table, which
     * assumes the table holds a single row. The holder is then reloaded so later reads see the
     * stored values.
     */
    public static final void saveSettings(Ref.ObjectRef holder) {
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
        SpinnerFormBinding binding = (SpinnerFormBinding) androidx.databinding.DataBindingUtil.inflate(getLayoutInflater(), 2131492896, null, false);
        this.binding = binding;
        // Spinner positions map directly to stored integers. Each adapter's entries must therefore
        // stay in the same order as the values saved in the database.
        setContentView(getBinding().getRoot());
        View rootView = getBinding().getRoot();
        final Ref.ObjectRef settingsHolder = new Ref.ObjectRef();
        settingsHolder.element = HijriUtils.getDefaultsDb().loadDefaults();
        updateLabels();
        View firstSpinner = rootView.findViewById(2131296370);
        ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(this, HijriUtils.languageCode.equals("ar") ? 2130903045 : 2130903046, android.R.layout.simple_spinner_item);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) firstSpinner).setAdapter(adapter1);
        View sortSpinner = rootView.findViewById(2131296372);
        ArrayAdapter<CharSequence> sortAdapter = ArrayAdapter.createFromResource(this, HijriUtils.languageCode.equals("ar") ? 2130903042 : 2130903043, android.R.layout.simple_spinner_item);
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) sortSpinner).setAdapter(sortAdapter);
        View unitSpinner = rootView.findViewById(2131296371);
        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(this, HijriUtils.languageCode.equals("ar") ? 2130903040 : 2130903041, android.R.layout.simple_spinner_item);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) unitSpinner).setAdapter(typeAdapter);
        // Only row 0 is read. An empty Defaults table would make get(0) throw here.
        getBinding().languageSpinner.setSelection(((CalendarSettings) ((ArrayList) settingsHolder.element).get(0)).languageIndex);
        getBinding().firstDayOfWeekSpinner.setSelection(((CalendarSettings) ((ArrayList) settingsHolder.element).get(0)).firstDayOfWeek);
        getBinding().hijriTypeSpinner.setSelection(((CalendarSettings) ((ArrayList) settingsHolder.element).get(0)).hijriType);
        getBinding().hijriAdjustSpinner.setSelection(((CalendarSettings) ((ArrayList) settingsHolder.element).get(0)).hijriAdjust);
        // Listeners are attached after the initial setSelection calls, so restoring the saved
        // positions does not go through them as if they were user changes.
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
     * Shows today's lunar Hijri date with the user's adjustment applied. Time.month counts from 0,
     * so 1 is added.
     */
    public final void showTodayHijriDate() {
        Time now = new Time();
        now.setToNow();
        double dayNumber = CalendarUtils.toDayNumber(now.year, now.month + 1, now.monthDay);
        double absOffset = Math.abs(HijriUtils.getFraction(dayNumber));
        // Adds 2415018 to the day value to get the day number that is passed to jdnToHijriString.
        long fDate = (long) (MathKt.truncate(dayNumber) + 2.415018E06 + absOffset);
        int hijriType = HijriUtils.settings.hijriType;
        int i = HijriUtils.settings.hijriAdjust;
        // Stored adjustment is 0..6, centred on 3
        int numOffset = i - 3;
        if (numOffset < -3) {
            numOffset = -3;
        } else if (numOffset > 3) {
            numOffset = 3;
        }
        long baseTime = fDate + numOffset;
        String numAsStr = numOffset == 0 ? "" : "  (" + (numOffset < 0 ? "-" : "+") + Math.abs(numOffset) + ")";
        String dateText = CalendarUtils.normalizeDate(CalendarUtils.jdnToHijriString(hijriType, baseTime), HijriUtils.languageCode) + (hijriType == 1 ? " °" : "") + (hijriType == 0 ? " " : "") + numAsStr;
        SpinnerFormBinding binding = getBinding();
        CharSequence text = StringsKt.trim(dateText);
        binding.hijriDateText.setText(text.toString());
    }

    public final void updateLabels() {
        String[] arabicLabels = {"الهجري الشمسي", "الضبط", "ضبط الهجري القمري", "أول أيام الأسبوع"};
        String[] englishLabels = {"Solar Hijri", "Settings", "Hijri lunar setting", "First day of week"};
        // languageCode is refreshed from the stored setting here. Every label choice after this
        // line depends on it.
        HijriUtils.languageCode = HijriUtils.languageCodeOf(HijriUtils.getLanguageSetting());
        String[] labels = HijriUtils.languageCode.equals("ar") ? arabicLabels : englishLabels;
        setTitle(labels[0]);
        getBinding().settingsLabel.setText(labels[1]);
        getBinding().hijriSettingLabel.setText(labels[2]);
        getBinding().firstDayOfWeekLabel.setText(labels[3]);
    }
}
