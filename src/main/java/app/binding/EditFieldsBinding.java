/*
 * Abstract holder for a form with solar, lunar and gregorian rows, each with a label, a text and
 * day, month and year EditText inputs, plus a header text. The concrete subclass looks up the 16
 * views and passes them in, and this class only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditFieldsBinding extends ViewDataBinding {

    /**
     * Label and text fields alternate row by row, matching the parameter order.
     */
    public final TextView solarLabel;
    public final TextView firstRowText;
    public final TextView lunarLabel;
    public final TextView secondRowText;
    public final TextView gregorianLabel;
    public final TextView thirdRowText;
    public final TextView headerText;
    public final EditText solarDayInput;
    public final EditText solarMonthInput;
    public final EditText solarYearInput;
    public final EditText lunarDayInput;
    public final EditText lunarMonthInput;
    public final EditText lunarYearInput;
    public final EditText gregorianDayInput;
    public final EditText gregorianMonthInput;
    public final EditText gregorianYearInput;

    /**
     * The nine EditText parameters form three day, month and year triples of one type, so an
     * argument swap compiles and silently rewires the inputs.
     */
    public EditFieldsBinding(View root, TextView solarLabel, TextView firstRowText, TextView lunarLabel, TextView secondRowText, TextView gregorianLabel, TextView thirdRowText, TextView headerText, EditText solarDayInput, EditText solarMonthInput, EditText solarYearInput, EditText lunarDayInput, EditText lunarMonthInput, EditText lunarYearInput, EditText gregorianDayInput, EditText gregorianMonthInput, EditText gregorianYearInput) {
        // No binding component and zero local fields, so no observable field is tracked.
        super(null, root, 0);
        this.solarLabel = solarLabel;
        this.firstRowText = firstRowText;
        this.lunarLabel = lunarLabel;
        this.secondRowText = secondRowText;
        this.gregorianLabel = gregorianLabel;
        this.thirdRowText = thirdRowText;
        this.headerText = headerText;
        this.solarDayInput = solarDayInput;
        this.solarMonthInput = solarMonthInput;
        this.solarYearInput = solarYearInput;
        this.lunarDayInput = lunarDayInput;
        this.lunarMonthInput = lunarMonthInput;
        this.lunarYearInput = lunarYearInput;
        this.gregorianDayInput = gregorianDayInput;
        this.gregorianMonthInput = gregorianMonthInput;
        this.gregorianYearInput = gregorianYearInput;
    }

    public static final int sNoneFlag = 0;

}
