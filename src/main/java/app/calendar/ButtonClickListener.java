package app.calendar;

import android.app.Activity;
import android.view.View;

import app.binding.EditFieldsBinding;
import calendar.CalendarUtils;
import com.renbelix.hijrisolarcal.DatePickerActivity;
import com.renbelix.hijrisolarcal.Main1Activity;

// Clamps the clicked date field, refreshes the dates and moves focus to the next field;
// the last mode clears the picker text and closes the date picker.
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Modes 0 to 8 cast host to Main1Activity, and any other mode casts it to DatePickerActivity.
     * A host of the wrong type throws ClassCastException on click, not at construction.
     */
    public final int mode;
    public final ui.BaseActivity host;

    public ButtonClickListener(ui.BaseActivity baseActivity, int mode) {
        this.mode = mode;
        host = baseActivity;
    }

    /**
     * The fields form three rings, each tied to its own refresh. Name, email and phone use
     * refreshFromSolarDate; address, city and zip use refreshFromLunarDate; country, state and
     * notes use updateAllDates. Each case clamps the clicked field, refreshes, updates summaries,
     * then moves focus to the next field in its ring.
     */
    @Override
    public final void onClick(View view) {
        ui.BaseActivity baseActivity = host;
        switch (mode) {
            case 0: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                // Nothing happens unless the clicked view reports isDirty(). A click on a view
                // unchanged since its last draw is ignored.
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    // Clamped to 1..12 with the flag false. The clamped text is written back
                    // before the refresh runs.
                    String text = CalendarUtils.parseClampedField(self.getBinding().solarMonthInput.getText(), 1, 12, false);
                    binding.solarMonthInput.setText(text);
                    self.refreshFromSolarDate();
                    self.updateSummaries();
                    // Focus moves only after the refresh and the summaries. setSelection with the
                    // text length puts the cursor after the last character.
                    self.getBinding().solarYearInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().solarYearInput.length();
                    focusBinding.solarYearInput.setSelection(length);
                }
                return;
            }
            case 1: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    // Bounds -5879487..5878876 with the flag true. Only the flag-true ranges admit
                    // values below 1.
                    String text = CalendarUtils.parseClampedField(self.getBinding().solarYearInput.getText(), -5879487, 5878876, true);
                    binding.solarYearInput.setText(text);
                    self.refreshFromSolarDate();
                    self.updateSummaries();
                    self.getBinding().solarDayInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().solarDayInput.length();
                    focusBinding.solarDayInput.setSelection(length);
                }
                return;
            }
            case 2: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    // The upper bound is 30 here, while gregorianDayInput and solarDayInput allow 31.
                    String text = CalendarUtils.parseClampedField(self.getBinding().lunarDayInput.getText(), 1, 30, false);
                    binding.lunarDayInput.setText(text);
                    self.refreshFromLunarDate();
                    self.updateSummaries();
                    self.getBinding().lunarMonthInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().lunarMonthInput.length();
                    focusBinding.lunarMonthInput.setSelection(length);
                }
                return;
            }
            case 3: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    String text = CalendarUtils.parseClampedField(self.getBinding().lunarMonthInput.getText(), 1, 12, false);
                    binding.lunarMonthInput.setText(text);
                    self.refreshFromLunarDate();
                    self.updateSummaries();
                    self.getBinding().lunarYearInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().lunarYearInput.length();
                    focusBinding.lunarYearInput.setSelection(length);
                }
                return;
            }
            case 4: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    // Bounds -6059929..6059299 with the flag true. Each ring's wide range has its
                    // own bounds, so they are not interchangeable.
                    String text = CalendarUtils.parseClampedField(self.getBinding().lunarYearInput.getText(), -6059929, 6059299, true);
                    binding.lunarYearInput.setText(text);
                    self.refreshFromLunarDate();
                    self.updateSummaries();
                    self.getBinding().lunarDayInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().lunarDayInput.length();
                    focusBinding.lunarDayInput.setSelection(length);
                }
                return;
            }
            case 5: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    String text = CalendarUtils.parseClampedField(self.getBinding().gregorianDayInput.getText(), 1, 31, false);
                    binding.gregorianDayInput.setText(text);
                    self.updateAllDates();
                    self.updateSummaries();
                    self.getBinding().gregorianMonthInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().gregorianMonthInput.length();
                    focusBinding.gregorianMonthInput.setSelection(length);
                }
                return;
            }
            case 6: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    String text = CalendarUtils.parseClampedField(self.getBinding().gregorianMonthInput.getText(), 1, 12, false);
                    binding.gregorianMonthInput.setText(text);
                    self.updateAllDates();
                    self.updateSummaries();
                    self.getBinding().gregorianYearInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().gregorianYearInput.length();
                    focusBinding.gregorianYearInput.setSelection(length);
                }
                return;
            }
            case 7: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    // Bounds -5878861..5879492 with the flag true.
                    String text = CalendarUtils.parseClampedField(self.getBinding().gregorianYearInput.getText(), -5878861, 5879492, true);
                    binding.gregorianYearInput.setText(text);
                    self.updateAllDates();
                    self.updateSummaries();
                    self.getBinding().gregorianDayInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().gregorianDayInput.length();
                    focusBinding.gregorianDayInput.setSelection(length);
                }
                return;
            }
            case 8: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    String text = CalendarUtils.parseClampedField(self.getBinding().solarDayInput.getText(), 1, 31, false);
                    binding.solarDayInput.setText(text);
                    self.refreshFromSolarDate();
                    self.updateSummaries();
                    self.getBinding().solarMonthInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().solarMonthInput.length();
                    focusBinding.solarMonthInput.setSelection(length);
                }
                return;
            }
            // Every mode above 8 or below 0 lands here. pickerState.text is cleared before
            // finish(), so it is already empty when the picker closes.
            default: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                Activity self = (DatePickerActivity) baseActivity;
                CalendarUtils.state.txtDate = "";
                self.finish();
                return;
            }
        }
    }
}
