/*
 * Base binding with no view fields; it only registers the root with zero observed fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {

    public EmptyBinding(View root) {
        super(null, root, 0);

    }

    public static final int sNoneFlag = 0;

}
