/*
 * Fills the SpinnerFormBinding fields from a constraint-layout view tree. mapBindings puts each
 * listed view in a numbered slot, and the private constructor casts eight of them into the parent,
 * then attaches to the root and schedules a first bind. mDirtyFlags, guarded by the instance lock,
 * tracks whether that bind is pending, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete spinner panel; 12 ids plus the root slot give the count 13 passed to mapBindings.
 */
public final class SpinnerPanelBinding extends SpinnerFormBinding {

    /**
     * Each slot value must be below 13; a view not found in the tree leaves its slot null, which
     * gives a null field.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131296385, 1);
        sViewIds.put(2131296456, 2);
        sViewIds.put(2131296520, 3);
        sViewIds.put(2131296452, 4);
        sViewIds.put(2131296260, 5);
        sViewIds.put(2131296373, 6);
        sViewIds.put(2131296519, 7);
        sViewIds.put(2131296370, 8);
        sViewIds.put(2131296521, 9);
        sViewIds.put(2131296372, 10);
        sViewIds.put(2131296371, 11);
        sViewIds.put(2131296522, 12);
    }

    public long mDirtyFlags = -1L;

    public SpinnerPanelBinding(View root) {
        // Map the layout's views by their binding indices
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewIds));
    }

    /**
     * The text fields come from slots 7, 3, 9 and 12, so slot 3, for example, becomes
     * settingsLabel.
     */
    private SpinnerPanelBinding(View root, Object[] bindings) {
        // The spinners come from slots 8, 11, 10 and 6 in that order, not sorted, so the parent's
        // languageSpinner to hijriAdjustSpinner order decides the mapping.
        super(root, (Spinner) bindings[8], (Spinner) bindings[11], (Spinner) bindings[10], (Spinner) bindings[6],
                (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[9], (TextView) bindings[12]);

        // Set tag for container
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Attaches this binding to the root before the flag is set and a rebind is requested.
        setRootTag(root);
        synchronized(this) {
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

    /**
     * True from construction or invalidateAll until executeBindings runs.
     */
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

    /**
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
