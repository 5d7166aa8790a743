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
                    String text = CalendarUtils.parseClampedField(self.getBinding().emailInput.getText(), 1, 12, false);
                    binding.emailInput.setText(text);
                    self.refreshFromSolarDate();
                    self.updateSummaries();
                    // Focus moves only after the refresh and the summaries. setSelection with the
                    // text length puts the cursor after the last character.
                    self.getBinding().phoneInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().phoneInput.length();
                    focusBinding.phoneInput.setSelection(length);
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
                    String text = CalendarUtils.parseClampedField(self.getBinding().phoneInput.getText(), -5879487, 5878876, true);
                    binding.phoneInput.setText(text);
                    self.refreshFromSolarDate();
                    self.updateSummaries();
                    self.getBinding().nameInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().nameInput.length();
                    focusBinding.nameInput.setSelection(length);
                }
                return;
            }
            case 2: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    // The upper bound is 30 here, while countryInput and nameInput allow 31.
                    String text = CalendarUtils.parseClampedField(self.getBinding().addressInput.getText(), 1, 30, false);
                    binding.addressInput.setText(text);
                    self.refreshFromLunarDate();
                    self.updateSummaries();
                    self.getBinding().cityInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().cityInput.length();
                    focusBinding.cityInput.setSelection(length);
                }
                return;
            }
            case 3: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    String text = CalendarUtils.parseClampedField(self.getBinding().cityInput.getText(), 1, 12, false);
                    binding.cityInput.setText(text);
                    self.refreshFromLunarDate();
                    self.updateSummaries();
                    self.getBinding().zipInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().zipInput.length();
                    focusBinding.zipInput.setSelection(length);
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
                    String text = CalendarUtils.parseClampedField(self.getBinding().zipInput.getText(), -6059929, 6059299, true);
                    binding.zipInput.setText(text);
                    self.refreshFromLunarDate();
                    self.updateSummaries();
                    self.getBinding().addressInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().addressInput.length();
                    focusBinding.addressInput.setSelection(length);
                }
                return;
            }
            case 5: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    String text = CalendarUtils.parseClampedField(self.getBinding().countryInput.getText(), 1, 31, false);
                    binding.countryInput.setText(text);
                    self.updateAllDates();
                    self.updateSummaries();
                    self.getBinding().stateInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().stateInput.length();
                    focusBinding.stateInput.setSelection(length);
                }
                return;
            }
            case 6: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    String text = CalendarUtils.parseClampedField(self.getBinding().stateInput.getText(), 1, 12, false);
                    binding.stateInput.setText(text);
                    self.updateAllDates();
                    self.updateSummaries();
                    self.getBinding().notesInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().notesInput.length();
                    focusBinding.notesInput.setSelection(length);
                }
                return;
            }
            case 7: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    // Bounds -5878861..5879492 with the flag true.
                    String text = CalendarUtils.parseClampedField(self.getBinding().notesInput.getText(), -5878861, 5879492, true);
                    binding.notesInput.setText(text);
                    self.updateAllDates();
                    self.updateSummaries();
                    self.getBinding().countryInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().countryInput.length();
                    focusBinding.countryInput.setSelection(length);
                }
                return;
            }
            case 8: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity self = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = self.getBinding();
                    String text = CalendarUtils.parseClampedField(self.getBinding().nameInput.getText(), 1, 31, false);
                    binding.nameInput.setText(text);
                    self.refreshFromSolarDate();
                    self.updateSummaries();
                    self.getBinding().emailInput.requestFocus();
                    EditFieldsBinding focusBinding = self.getBinding();
                    int length = self.getBinding().emailInput.length();
                    focusBinding.emailInput.setSelection(length);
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
