package app.calendar;

import android.view.View;
import android.widget.AdapterView;

import calendar.CalendarUtils;
import com.renbelix.hijrisolarcal.SettingsActivity;
import kotlin.jvm.internal.Ref;
import locales.AppLocales;

import java.util.ArrayList;
import java.util.Locale;

public final class SettingsSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int spinnerId;
    public final Ref.ObjectRef holder;
    public final SettingsActivity activity;

    public SettingsSpinnerListener(Ref.ObjectRef settingsHolder, SettingsActivity settingsActivity, int i) {
        this.spinnerId = i;
        this.holder = settingsHolder;
        this.activity = settingsActivity;
    }

    private final void onNothingSelectedLanguage(AdapterView adapterView) {
    }

    private final void onNothingSelectedMonth(AdapterView adapterView) {
    }

    private final void onNothingSelectedYear(AdapterView adapterView) {
    }

    private final void onNothingSelectedDayOffset(AdapterView adapterView) {
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        SettingsActivity settingsActivity = this.activity;
        CalendarSettings calendarSettings = HijriUtils.settings;
        Ref.ObjectRef settingsHolder = this.holder;
        switch (this.spinnerId) {
            case 0:
                ArrayList readAll = HijriUtils.getDefaultsDb().loadDefaults();
                settingsHolder.element = readAll;
                Object obj = readAll.get(0);
                HijriUtils.copySettings((CalendarSettings) obj);
                // Language changes reload the settings list into the holder first. The other cases
                // then read that list and rely on this case having run before them.
                calendarSettings.languageIndex = settingsActivity.getBinding().languageSpinner.getSelectedItemPosition();
                SettingsActivity.saveSettings(settingsHolder);
                HijriUtils.languageCode = HijriUtils.languageCodeOf(calendarSettings.languageIndex);
                // The locale is reset only when the stored language differs from the device
                // language. Either way the new value has already been saved.
                if (HijriUtils.getLanguageSetting() != HijriUtils.getLanguageIndex()) {
                    settingsActivity.setLocale(HijriUtils.getLanguageSetting() == 0 ? (Locale) AppLocales.arabic$delegate.getValue() : (Locale) AppLocales.other$delegate.getValue());
                    settingsActivity.updateLabels();
                    return;
                }
                return;
            case 1:
                Object obj2 = ((ArrayList) settingsHolder.element).get(0);
                HijriUtils.copySettings((CalendarSettings) obj2);
                calendarSettings.firstDayOfWeek = settingsActivity.getBinding().firstDayOfWeekSpinner.getSelectedItemPosition();
                SettingsActivity.saveSettings(settingsHolder);
                // The spinner position is stored directly as the offset.
                HijriUtils.firstDayOfWeek = calendarSettings.firstDayOfWeek;
                return;
            case 2:
                Object obj3 = ((ArrayList) settingsHolder.element).get(0);
                HijriUtils.copySettings((CalendarSettings) obj3);
                calendarSettings.hijriType = settingsActivity.getBinding().hijriTypeSpinner.getSelectedItemPosition();
                SettingsActivity.saveSettings(settingsHolder);
                HijriUtils.hijriType = calendarSettings.hijriType;
                settingsActivity.showTodayHijriDate();
                return;
            default:
                Object obj4 = ((ArrayList) settingsHolder.element).get(0);
                HijriUtils.copySettings((CalendarSettings) obj4);
                calendarSettings.hijriAdjust = settingsActivity.getBinding().hijriAdjustSpinner.getSelectedItemPosition();
                SettingsActivity.saveSettings(settingsHolder);
                DateRecord textDate = CalendarUtils.state;
                // spinner position 0..6 maps to a day offset clamped to -3..3
                int i2 = calendarSettings.hijriAdjust - 3;
                int i3 = -3;
                if (i2 >= -3) {
                    i3 = 3;
                    if (i2 <= 3) {
                        i3 = i2;
                    }
                }
                HijriUtils.adjustedDayOffset = i3;
                settingsActivity.showTodayHijriDate();
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        int i = this.spinnerId;
    }
}
