package app.binding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Unlike the other concrete bindings, this table is never passed to mapBindings and the
 * constructor neither attaches, sets flags nor rebinds.
 */
public final class ImageBinding extends EmptyBinding {

    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131296497, 1);
    }

    /**
     * Left at its default 0, so hasPendingBindings returns false until something else sets a bit.
     */
    public long mDirtyFlags;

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

    public ImageBinding(View root) {
        super(root);
    }
}
