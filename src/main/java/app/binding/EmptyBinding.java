package app.binding;

import android.view.View;

import androidx.databinding.e_2;

/**
 * Base for a layout that exposes no child views.
 */
public abstract class EmptyBinding extends e_2 {

    public EmptyBinding(View root) {
        super(root);

    }

    public static final int sNoneFlag = 0;

}
