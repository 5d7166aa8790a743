/*
 * Saves the choice from one settings spinner, picked by spinnerId: 0 for language, 1 for first day
 * of week, 2 for hijri type, and any other value for the hijri day adjustment. Each branch copies
 * the first stored settings row into HijriUtils.settings, overwrites the one field from the
 * activity's spinner, and saves through SettingsActivity.saveSettings with the shared holder. It
 * then refreshes the matching static field in HijriUtils and, where needed, the activity's
 * display. Branches other than 0 read holder.element and expect it to be loaded already.
 */
package app.calendar;

import android.view.View;
import android.widget.AdapterView;

import com.renbelix.hijrisolarcal.SettingsActivity;
import kotlin.jvm.internal.Ref;
import locales.AppLocales;

import java.util.ArrayList;

public final class SettingsSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int spinnerId;
    /**
     * List wrapper shared with the activity; case 0 replaces its contents from the database and
     * the other cases read its first row, so it must hold at least one row before they run.
     */
    public final Ref.ObjectRef<ArrayList<CalendarSettings>> holder;
    public final SettingsActivity activity;

    public SettingsSpinnerListener(Ref.ObjectRef<ArrayList<CalendarSettings>> settingsHolder, SettingsActivity settingsActivity, int spinnerId) {
        this.spinnerId = spinnerId;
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
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        SettingsActivity settingsActivity = this.activity;
        CalendarSettings settings = HijriUtils.settings;
        Ref.ObjectRef<ArrayList<CalendarSettings>> settingsHolder = this.holder;
        switch (this.spinnerId) {
            case 0:
                // Reloads from the database before editing, so a language change starts from the
                // stored values and not from an older list in the holder.
                ArrayList<CalendarSettings> storedList = HijriUtils.getDefaultsDb().loadDefaults();
                settingsHolder.element = storedList;
                HijriUtils.copySettings(storedList.get(0));
                settings.languageIndex = settingsActivity.getBinding().languageSpinner.getSelectedItemPosition();
                SettingsActivity.saveSettings(settingsHolder);
                HijriUtils.languageCode = HijriUtils.languageCodeOf(settings.languageIndex);
                // getLanguageSetting reads the database again; the locale and labels change only
                // when the stored language index differs from the device language index.
                if (HijriUtils.getLanguageSetting() != HijriUtils.getLanguageIndex()) {
                    settingsActivity.setLocale(HijriUtils.getLanguageSetting() == 0 ? AppLocales.arabic$delegate.getValue() : AppLocales.other$delegate.getValue());
                    settingsActivity.updateLabels();
                    return;
                }
                return;
            case 1:
                // Copying first keeps the other three stored fields, so only the selected field
                // changes when saved.
                HijriUtils.copySettings(settingsHolder.element.get(0));
                settings.firstDayOfWeek = settingsActivity.getBinding().firstDayOfWeekSpinner.getSelectedItemPosition();
                SettingsActivity.saveSettings(settingsHolder);
                // The spinner position is used directly as firstDayOfWeek.
                HijriUtils.firstDayOfWeek = settings.firstDayOfWeek;
                return;
            case 2:
                HijriUtils.copySettings(settingsHolder.element.get(0));
                settings.hijriType = settingsActivity.getBinding().hijriTypeSpinner.getSelectedItemPosition();
                SettingsActivity.saveSettings(settingsHolder);
                HijriUtils.hijriType = settings.hijriType;
                settingsActivity.showTodayHijriDate();
                return;
            default:
                HijriUtils.copySettings(settingsHolder.element.get(0));
                settings.hijriAdjust = settingsActivity.getBinding().hijriAdjustSpinner.getSelectedItemPosition();
                SettingsActivity.saveSettings(settingsHolder);
                // spinner position 0..6 maps to a day offset clamped to -3..3
                int dayOffset = settings.hijriAdjust - 3;
                int clampedOffset = -3;
                if (dayOffset >= -3) {
                    clampedOffset = 3;
                    if (dayOffset <= 3) {
                        clampedOffset = dayOffset;
                    }
                }
                // For example, position 1 gives -2 and position 5 gives 2.
                HijriUtils.adjustedDayOffset = clampedOffset;
                settingsActivity.showTodayHijriDate();
                return;
        }
    }

    /**
     * Nothing changes when the selection clears, so the stored value stays.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
