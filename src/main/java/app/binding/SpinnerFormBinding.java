/*
 * Abstract holder for four spinners and four text views in public final fields. A subclass
 * supplies them after its own lookup, and this class keeps them as given and tracks no observable
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerFormBinding extends ViewDataBinding {

    public final Spinner languageSpinner;
    public final Spinner hijriTypeSpinner;
    public final Spinner firstDayOfWeekSpinner;
    public final Spinner hijriAdjustSpinner;
    /**
     * The text fields follow the spinners in the parameter list, in this same order.
     */
    public final TextView firstDayOfWeekLabel;
    public final TextView settingsLabel;
    public final TextView hijriSettingLabel;
    public final TextView hijriDateText;

    /**
     * All four Spinner parameters share one type, so their order alone decides which view each
     * field receives; a swap still compiles.
     */
    public SpinnerFormBinding(View root, Spinner languageSpinner, Spinner hijriTypeSpinner, Spinner firstDayOfWeekSpinner, Spinner hijriAdjustSpinner, TextView firstDayOfWeekLabel, TextView settingsLabel, TextView hijriSettingLabel, TextView hijriDateText) {
        super(null, root, 0);
        this.languageSpinner = languageSpinner;
        this.hijriTypeSpinner = hijriTypeSpinner;
        this.firstDayOfWeekSpinner = firstDayOfWeekSpinner;
        this.hijriAdjustSpinner = hijriAdjustSpinner;
        this.firstDayOfWeekLabel = firstDayOfWeekLabel;
        this.settingsLabel = settingsLabel;
        this.hijriSettingLabel = hijriSettingLabel;
        this.hijriDateText = hijriDateText;
    }

    public static final int sNoneFlag = 0;

}
