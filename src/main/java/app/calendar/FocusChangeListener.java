/*
 * Refreshes the date groups of Main1Activity when a field loses focus, with the mode fixed at
 * construction choosing which refresh runs. Each branch calls its refresh and then
 * updateSummaries, the same pair the click listener uses, but without clamping the field text
 * first. Gaining focus does nothing.
 */
package app.calendar;

import android.view.View;

import com.renbelix.hijrisolarcal.Main1Activity;

// Recomputes the dates when an input field loses focus; mode selects which date group is refreshed.
public final class FocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Mode selects the refresh. Modes 1 to 3 call updateAllDates and modes 4 to 6 call
     * refreshFromSolarDate. Modes 0, 7 and any other value call refreshFromLunarDate.
     */
    public final int mode;
    /**
     * The activity whose refresh methods are called; it is set once and used by every branch.
     */
    public final Main1Activity activity;

    /**
     * The mode is not checked; any value outside 1 to 6 takes the lunar refresh.
     */
    public FocusChangeListener(Main1Activity main1Activity, int mode) {
        this.mode = mode;
        activity = main1Activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        Main1Activity screen = activity;
        switch (mode) {
            case 0: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                // Only focus loss triggers work; when hasFocus is true the branch returns at once.
                if (!hasFocus) {
                    screen.refreshFromLunarDate();
                    // updateSummaries always runs after the refresh call, never before it.
                    screen.updateSummaries();
                    return;
                }
                return;
            }
            case 1: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                if (!hasFocus) {
                    // Modes 1, 2 and 3 are identical, each calling updateAllDates.
                    screen.updateAllDates();
                    screen.updateSummaries();
                    return;
                }
                return;
            }
            case 2: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                if (!hasFocus) {
                    screen.updateAllDates();
                    screen.updateSummaries();
                    return;
                }
                return;
            }
            case 3: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                if (!hasFocus) {
                    screen.updateAllDates();
                    screen.updateSummaries();
                    return;
                }
                return;
            }
            case 4: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                if (!hasFocus) {
                    // Modes 4, 5 and 6 are identical, each calling refreshFromSolarDate.
                    screen.refreshFromSolarDate();
                    screen.updateSummaries();
                    return;
                }
                return;
            }
            case 5: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                if (!hasFocus) {
                    screen.refreshFromSolarDate();
                    screen.updateSummaries();
                    return;
                }
                return;
            }
            case 6: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                if (!hasFocus) {
                    screen.refreshFromSolarDate();
                    screen.updateSummaries();
                    return;
                }
                return;
            }
            // Mode 7 behaves exactly like mode 0 and the default branch.
            case 7: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                if (!hasFocus) {
                    screen.refreshFromLunarDate();
                    screen.updateSummaries();
                    return;
                }
                return;
            }
            default: {
                int initialValue = Main1Activity.INITIAL_VALUE;
                if (!hasFocus) {
                    screen.refreshFromLunarDate();
                    screen.updateSummaries();
                    return;
                }
                return;
            }
        }
    }
}
