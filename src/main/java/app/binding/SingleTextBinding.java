/*
 * Abstract holder for one TextView, label, stored as passed; the super call tracks no observable
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    public final TextView label;

    public SingleTextBinding(View root, TextView label) {
        super(null, root, 0);
        this.label = label;
    }

    public static final int sNoneFlag = 0;

}
