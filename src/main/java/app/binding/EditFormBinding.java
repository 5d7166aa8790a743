/*
 * Builds EditFieldsBinding from a constraint-layout view tree. mapBindings fills 27 slots from the
 * ids in sViewIds, and the private constructor casts 16 of them into the parent's parameters, then
 * attaches to the root and requests a first rebind. mDirtyFlags, shared under the instance lock,
 * records whether a bind is pending, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete edit form; the table below holds 26 ids, so mapBindings is asked for 27 slots with
 * slot 0 as the root.
 */
public final class EditFormBinding extends EditFieldsBinding {

    /**
     * Each value must be below 27; a view that the lookup does not find leaves its slot null.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131296456, 1);
        sViewIds.put(2131296262, 2);
        sViewIds.put(2131296531, 3);
        sViewIds.put(2131296451, 4);
        sViewIds.put(2131296540, 5);
        sViewIds.put(2131296509, 6);
        sViewIds.put(2131296676, 7);
        sViewIds.put(2131296677, 8);
        sViewIds.put(2131296678, 9);
        sViewIds.put(2131296510, 10);
        sViewIds.put(2131296453, 11);
        sViewIds.put(2131296541, 12);
        sViewIds.put(2131296512, 13);
        sViewIds.put(2131296680, 14);
        sViewIds.put(2131296681, 15);
        sViewIds.put(2131296682, 16);
        sViewIds.put(2131296513, 17);
        sViewIds.put(2131296454, 18);
        sViewIds.put(2131296542, 19);
        sViewIds.put(2131296515, 20);
        sViewIds.put(2131296684, 21);
        sViewIds.put(2131296685, 22);
        sViewIds.put(2131296686, 23);
        sViewIds.put(2131296516, 24);
        sViewIds.put(2131296455, 25);
        sViewIds.put(2131296496, 26);
    }

    public long mDirtyFlags = -1L;

    /**
     * The lookup happens in the this(...) argument because the parent's constructor needs the
     * views before anything else runs.
     */
    public EditFormBinding(View root) {
        // Map the layout's views by their binding indices
        this(root, ViewDataBinding.mapBindings(null, root, 27, null, sViewIds));
    }

    private EditFormBinding(View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 6 becomes solarLabel, slots 7, 8 and 9
        // become the solar day, month and year inputs, and slot 3 becomes headerText. A wrong view
        // type in any slot throws ClassCastException here.
        super(root, (TextView) bindings[6], (TextView) bindings[10], (TextView) bindings[13],
                (TextView) bindings[17], (TextView) bindings[20], (TextView) bindings[24],
                (TextView) bindings[3], (EditText) bindings[7], (EditText) bindings[8],
                (EditText) bindings[9], (EditText) bindings[14], (EditText) bindings[15],
                (EditText) bindings[16], (EditText) bindings[21], (EditText) bindings[22],
                (EditText) bindings[23]);

        // Set tag for container
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind runs only after the flags hold 0x1, so the first rebind has work to do.
        requestRebind();
    }

    /**
     * Only clears the pending bit; no view is written.
     */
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

    /**
     * Repeated calls before the scheduled pass still leave the single 0x1 bit, so one
     * executeBindings clears them all.
     */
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

    /**
     * Returning false means a field change never marks this binding dirty.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
