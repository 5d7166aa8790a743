package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for an edit form with seven labels followed by nine inputs; the subclass supplies the views
 * in this parameter order.
 */
public abstract class EditFieldsBinding extends ViewDataBinding {

    public final TextView title;
    public final TextView subtitle;
    public final TextView summary;
    public final TextView note;
    public final TextView status;
    public final TextView code;
    public final TextView extra;
    public final EditText nameInput;
    public final EditText emailInput;
    public final EditText phoneInput;
    public final EditText addressInput;
    public final EditText cityInput;
    public final EditText zipInput;
    public final EditText countryInput;
    public final EditText stateInput;
    public final EditText notesInput;

    /**
     * Order is all TextViews first, then all EditTexts; swapping a pair of same-typed arguments
     * would still compile but bind the wrong views.
     */
    public EditFieldsBinding(View root, TextView title, TextView subtitle, TextView summary, TextView note, TextView status, TextView code, TextView extra, EditText nameInput, EditText emailInput, EditText phoneInput, EditText addressInput, EditText cityInput, EditText zipInput, EditText countryInput, EditText stateInput, EditText notesInput) {
        super(null, root, 0);
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.note = note;
        this.status = status;
        this.code = code;
        this.extra = extra;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.zipInput = zipInput;
        this.countryInput = countryInput;
        this.stateInput = stateInput;
        this.notesInput = notesInput;
    }

    public static final int sNoneFlag = 0;

}
