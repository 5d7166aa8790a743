/*
 * Turns a click on one of the nine date input fields of Main1Activity into a clamp, refresh and
 * advance step, or closes DatePickerActivity when the mode is outside 0 to 8. The mode given at
 * construction picks the field, its bounds, the refresh call and the next field to focus, so one
 * listener instance serves one field. The host is cast inside each branch: a listener built with a
 * field mode must be attached to a Main1Activity, and one built with any other mode to a
 * DatePickerActivity, or the click throws ClassCastException. Field work happens only while the
 * clicked view reports itself dirty; the closing branch runs on every click.
 */
package app.calendar;

import android.app.Activity;
import android.view.View;

import app.binding.EditFieldsBinding;
import calendar.CalendarUtils;
import com.renbelix.hijrisolarcal.DatePickerActivity;
import com.renbelix.hijrisolarcal.Main1Activity;

// Clamps the clicked date field, refreshes the dates and moves focus to the next field;
// any mode outside 0 to 8 clears the picker text and closes the date picker.
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Read on every click and never changed. The rings run 8 to 0 to 1 for solar day, month and
     * year, 2 to 3 to 4 for lunar and 5 to 6 to 7 for Gregorian, each mode focusing the field
     * handled by the next. For example, mode 1 clamps the solar year, then focuses the solar day,
     * which mode 8 handles.
     */
    public final int mode;
    /**
     * Typed as the common base class; each branch narrows it with a cast, so its real class must
     * match the mode.
     */
    public final ui.BaseActivity host;

    /**
     * The mode is stored unchecked; a value such as 9 or -1 is legal and selects the closing
     * branch.
     */
    public ButtonClickListener(ui.BaseActivity baseActivity, int mode) {
        this.mode = mode;
        host = baseActivity;
    }

    /**
     * The fields form three rings, each tied to its own refresh. The solar day, month and year
     * use refreshFromSolarDate; the lunar ones use refreshFromLunarDate; the Gregorian ones use
     * updateAllDates. Each case clamps the clicked field, refreshes, updates summaries,
     * then moves focus to the next field in its ring.
     */
    @Override
    public final void onClick(View view) {
        ui.BaseActivity baseActivity = host;
        switch (mode) {
            case 0: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity screen = (Main1Activity) baseActivity;
                // View.isDirty is true only while the view has changes not yet drawn, so a click
                // on an already drawn view returns with the field, the dates and the focus
                // untouched.
                if (view.isDirty()) {
                    EditFieldsBinding binding = screen.getBinding();
                    // Month text is held to 1 to 12. The last argument is false for every day and
                    // month field and true for the three year fields.
                    String text = CalendarUtils.parseClampedField(screen.getBinding().solarMonthInput.getText(), 1, 12, false);
                    // The clamped text goes back into the field before refreshFromSolarDate and
                    // updateSummaries run, so both calls happen with the clamped value already in
                    // place.
                    binding.solarMonthInput.setText(text);
                    screen.refreshFromSolarDate();
                    screen.updateSummaries();
                    // Focus moves only after the refresh and the summary update have returned.
                    screen.getBinding().solarYearInput.requestFocus();
                    EditFieldsBinding focusBinding = screen.getBinding();
                    // setSelection with the text length puts the cursor after the last character,
                    // so typing in the newly focused field appends rather than inserting at the
                    // start.
                    int length = screen.getBinding().solarYearInput.length();
                    focusBinding.solarYearInput.setSelection(length);
                }
                return;
            }
            case 1: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity screen = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = screen.getBinding();
                    // Year bounds are wider than day and month bounds, and they differ per
                    // calendar: this solar range, the lunar range in mode 4 and the Gregorian
                    // range in mode 7. Each of the three ranges includes negative years.
                    String text = CalendarUtils.parseClampedField(screen.getBinding().solarYearInput.getText(), -5879487, 5878876, true);
                    binding.solarYearInput.setText(text);
                    screen.refreshFromSolarDate();
                    screen.updateSummaries();
                    // Focus wraps from the solar year back to the solar day, closing the solar
                    // ring.
                    screen.getBinding().solarDayInput.requestFocus();
                    EditFieldsBinding focusBinding = screen.getBinding();
                    int length = screen.getBinding().solarDayInput.length();
                    focusBinding.solarDayInput.setSelection(length);
                }
                return;
            }
            case 2: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity screen = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = screen.getBinding();
                    // The upper bound is 30 here, while gregorianDayInput and solarDayInput allow 31.
                    String text = CalendarUtils.parseClampedField(screen.getBinding().lunarDayInput.getText(), 1, 30, false);
                    binding.lunarDayInput.setText(text);
                    // Modes 2 to 4, the lunar fields, all call refreshFromLunarDate.
                    screen.refreshFromLunarDate();
                    screen.updateSummaries();
                    screen.getBinding().lunarMonthInput.requestFocus();
                    EditFieldsBinding focusBinding = screen.getBinding();
                    int length = screen.getBinding().lunarMonthInput.length();
                    focusBinding.lunarMonthInput.setSelection(length);
                }
                return;
            }
            case 3: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity screen = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = screen.getBinding();
                    String text = CalendarUtils.parseClampedField(screen.getBinding().lunarMonthInput.getText(), 1, 12, false);
                    binding.lunarMonthInput.setText(text);
                    screen.refreshFromLunarDate();
                    screen.updateSummaries();
                    screen.getBinding().lunarYearInput.requestFocus();
                    EditFieldsBinding focusBinding = screen.getBinding();
                    int length = screen.getBinding().lunarYearInput.length();
                    focusBinding.lunarYearInput.setSelection(length);
                }
                return;
            }
            case 4: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity screen = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = screen.getBinding();
                    // Lunar year range; like the other year fields it passes true as the last
                    // argument.
                    String text = CalendarUtils.parseClampedField(screen.getBinding().lunarYearInput.getText(), -6059929, 6059299, true);
                    binding.lunarYearInput.setText(text);
                    screen.refreshFromLunarDate();
                    screen.updateSummaries();
                    // Wraps from the lunar year back to the lunar day.
                    screen.getBinding().lunarDayInput.requestFocus();
                    EditFieldsBinding focusBinding = screen.getBinding();
                    int length = screen.getBinding().lunarDayInput.length();
                    focusBinding.lunarDayInput.setSelection(length);
                }
                return;
            }
            case 5: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity screen = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = screen.getBinding();
                    String text = CalendarUtils.parseClampedField(screen.getBinding().gregorianDayInput.getText(), 1, 31, false);
                    binding.gregorianDayInput.setText(text);
                    // Modes 5 to 7, the Gregorian fields, call updateAllDates instead of
                    // refreshFromSolarDate or refreshFromLunarDate.
                    screen.updateAllDates();
                    screen.updateSummaries();
                    screen.getBinding().gregorianMonthInput.requestFocus();
                    EditFieldsBinding focusBinding = screen.getBinding();
                    int length = screen.getBinding().gregorianMonthInput.length();
                    focusBinding.gregorianMonthInput.setSelection(length);
                }
                return;
            }
            case 6: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity screen = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = screen.getBinding();
                    String text = CalendarUtils.parseClampedField(screen.getBinding().gregorianMonthInput.getText(), 1, 12, false);
                    binding.gregorianMonthInput.setText(text);
                    screen.updateAllDates();
                    screen.updateSummaries();
                    screen.getBinding().gregorianYearInput.requestFocus();
                    EditFieldsBinding focusBinding = screen.getBinding();
                    int length = screen.getBinding().gregorianYearInput.length();
                    focusBinding.gregorianYearInput.setSelection(length);
                }
                return;
            }
            case 7: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity screen = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = screen.getBinding();
                    // Gregorian year range, the third of the three year bounds.
                    String text = CalendarUtils.parseClampedField(screen.getBinding().gregorianYearInput.getText(), -5878861, 5879492, true);
                    binding.gregorianYearInput.setText(text);
                    screen.updateAllDates();
                    screen.updateSummaries();
                    // Wraps from the Gregorian year back to the Gregorian day.
                    screen.getBinding().gregorianDayInput.requestFocus();
                    EditFieldsBinding focusBinding = screen.getBinding();
                    int length = screen.getBinding().gregorianDayInput.length();
                    focusBinding.gregorianDayInput.setSelection(length);
                }
                return;
            }
            case 8: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                Main1Activity screen = (Main1Activity) baseActivity;
                if (view.isDirty()) {
                    EditFieldsBinding binding = screen.getBinding();
                    // Mode 8 is the solar day even though it is numbered last; its bound of 1 to
                    // 31 matches the Gregorian day in mode 5.
                    String text = CalendarUtils.parseClampedField(screen.getBinding().solarDayInput.getText(), 1, 31, false);
                    binding.solarDayInput.setText(text);
                    screen.refreshFromSolarDate();
                    screen.updateSummaries();
                    // Hands focus to the solar month, the field handled by mode 0.
                    screen.getBinding().solarMonthInput.requestFocus();
                    EditFieldsBinding focusBinding = screen.getBinding();
                    int length = screen.getBinding().solarMonthInput.length();
                    focusBinding.solarMonthInput.setSelection(length);
                }
                return;
            }
            // Every mode above 8 or below 0 lands here. CalendarUtils.state.txtDate is cleared
            // before finish(), so it is already empty when the picker closes.
            default: {
                int modeUnset = DatePickerActivity.MODE_UNSET;
                // The cast needs the host to be a DatePickerActivity; a Main1Activity host built
                // with an out-of-range mode throws ClassCastException here.
                Activity picker = (DatePickerActivity) baseActivity;
                CalendarUtils.state.txtDate = "";
                // finish asks the platform to close the activity, and the method returns straight
                // after with no further work on the picker.
                picker.finish();
                return;
            }
        }
    }
}
