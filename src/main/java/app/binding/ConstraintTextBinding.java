package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class ConstraintTextBinding extends SingleTextBinding {

    /**
     * Keys are view ids and values are slots in the array built by mapBindings; slot 0 is the root
     * container.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131296507, 1);
    }

    /**
     * Starts at -1 so every bit counts as dirty until the constructor narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public ConstraintTextBinding(View root) {
        // Map the layout's views by their binding indices
        this(root, ViewDataBinding.mapBindings(null, root, 2, null, sViewIds));
    }

    /**
     * The casts only hold while the layout puts a TextView at slot 1 and a ConstraintLayout at
     * slot 0; a mismatch throws ClassCastException here.
     */
    private ConstraintTextBinding(View root, Object[] bindings) {
        super(root, (TextView) bindings[1]);

        // Set tag for container
        ((ConstraintLayout) bindings[0]).setTag(null);

        // setRootTag runs before the flags are set and requestRebind is called, so the first rebind
        // sees this binding attached to its root.
        setRootTag(root);
        synchronized(this) {
            // 0x1 marks the initial pending bind for requestRebind to act on.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0x0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
