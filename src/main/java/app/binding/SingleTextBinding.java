package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.e_2;

/**
 * Base for a layout whose only exposed view is one text label.
 */
public abstract class SingleTextBinding extends e_2 {

    public final TextView label;

    public SingleTextBinding(View root, TextView label) {
        super(root);
        this.label = label;
    }

    public static final int sNoneFlag = 0;

}
