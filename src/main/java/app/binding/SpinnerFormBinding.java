package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for a form with four spinners and four text views, taken in that parameter order.
 */
public abstract class SpinnerFormBinding extends ViewDataBinding {

    public final Spinner typeBox;
    public final Spinner orderBox;
    public final Spinner timeBox;
    public final Spinner locationBox;
    public final TextView captionText;
    public final TextView contextText;
    public final TextView head;
    public final TextView body;

    public SpinnerFormBinding(View root, Spinner typeBox, Spinner orderBox, Spinner timeBox, Spinner locationBox, TextView captionText, TextView contextText, TextView head, TextView body) {
        super(null, root, 0);
        this.typeBox = typeBox;
        this.orderBox = orderBox;
        this.timeBox = timeBox;
        this.locationBox = locationBox;
        this.captionText = captionText;
        this.contextText = contextText;
        this.head = head;
        this.body = body;
    }

    public static final int sNoneFlag = 0;

}
