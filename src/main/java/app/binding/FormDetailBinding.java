/*
 * Fills the DatePickerBinding fields from a constraint-layout view tree. mapBindings puts each
 * view whose id is in sViewIds into one of 66 slots, and the private constructor casts 49 of those
 * slots into the parent's parameters as text views, image views and one spinner. It then attaches
 * itself to the root, marks one pending bind and requests a rebind. The flag methods read or reset
 * mDirtyFlags under the instance lock, and executeBindings writes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class FormDetailBinding extends DatePickerBinding {

    /**
     * The indices run 1 to 65, so mapBindings is asked for 66 slots; adding a view means raising
     * that count and extending this table.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131296264, 1);
        sViewIds.put(2131296517, 2);
        sViewIds.put(2131296689, 3);
        sViewIds.put(2131296525, 4);
        sViewIds.put(2131296265, 5);
        sViewIds.put(2131296378, 6);
        sViewIds.put(2131296524, 7);
        sViewIds.put(2131296379, 8);
        sViewIds.put(2131296529, 9);
        sViewIds.put(2131296381, 10);
        sViewIds.put(2131296533, 11);
        sViewIds.put(2131296382, 12);
        sViewIds.put(2131296703, 13);
        sViewIds.put(2131296704, 14);
        sViewIds.put(2131296705, 15);
        sViewIds.put(2131296706, 16);
        sViewIds.put(2131296707, 17);
        sViewIds.put(2131296708, 18);
        sViewIds.put(2131296709, 19);
        sViewIds.put(2131296394, 20);
        sViewIds.put(2131296405, 21);
        sViewIds.put(2131296416, 22);
        sViewIds.put(2131296427, 23);
        sViewIds.put(2131296431, 24);
        sViewIds.put(2131296432, 25);
        sViewIds.put(2131296433, 26);
        sViewIds.put(2131296434, 27);
        sViewIds.put(2131296435, 28);
        sViewIds.put(2131296395, 29);
        sViewIds.put(2131296396, 30);
        sViewIds.put(2131296397, 31);
        sViewIds.put(2131296398, 32);
        sViewIds.put(2131296399, 33);
        sViewIds.put(2131296400, 34);
        sViewIds.put(2131296401, 35);
        sViewIds.put(2131296402, 36);
        sViewIds.put(2131296403, 37);
        sViewIds.put(2131296404, 38);
        sViewIds.put(2131296406, 39);
        sViewIds.put(2131296407, 40);
        sViewIds.put(2131296408, 41);
        sViewIds.put(2131296409, 42);
        sViewIds.put(2131296410, 43);
        sViewIds.put(2131296411, 44);
        sViewIds.put(2131296412, 45);
        sViewIds.put(2131296413, 46);
        sViewIds.put(2131296414, 47);
        sViewIds.put(2131296415, 48);
        sViewIds.put(2131296417, 49);
        sViewIds.put(2131296418, 50);
        sViewIds.put(2131296419, 51);
        sViewIds.put(2131296420, 52);
        sViewIds.put(2131296421, 53);
        sViewIds.put(2131296422, 54);
        sViewIds.put(2131296423, 55);
        sViewIds.put(2131296424, 56);
        sViewIds.put(2131296425, 57);
        sViewIds.put(2131296426, 58);
        sViewIds.put(2131296428, 59);
        sViewIds.put(2131296429, 60);
        sViewIds.put(2131296430, 61);
        sViewIds.put(2131296505, 62);
        sViewIds.put(2131296663, 63);
        sViewIds.put(2131296377, 64);
        sViewIds.put(2131296380, 65);
    }

    /**
     * Holds -1 only until the constructor body stores 0x1; after that, the methods here write only
     * 0 or 0x1.
     */
    public long mDirtyFlags = -1L;

    /**
     * Doing the lookup in the this(...) argument lets its result reach the parent's constructor,
     * which must run first.
     */
    public FormDetailBinding(View root) {
        // Map the layout's views by their binding indices
        this(root, ViewDataBinding.mapBindings(null, root, 66, null, sViewIds));
    }

    private FormDetailBinding(View root, Object[] bindings) {
        // Slot order is not parameter order. Slot 64 comes first, slots 6, 8, 10 and 12 give the
        // four ImageView arguments, and slot 3 gives the closing Spinner. The middle runs start at
        // slots 20, 21, 22 and 23, followed in turn by slots 29 to 38, 39 to 48, 49 to 56 and 61,
        // and then slots 24 to 28 and 2, 7, 4 and 11. A slot left null gives a null field, and a
        // wrong view type throws ClassCastException.
        super(root, (TextView) bindings[64], (ImageView) bindings[6], (ImageView) bindings[8],
                (TextView) bindings[65], (ImageView) bindings[10], (ImageView) bindings[12],
                (TextView) bindings[20], (TextView) bindings[29], (TextView) bindings[30],
                (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[33],
                (TextView) bindings[34], (TextView) bindings[35], (TextView) bindings[36],
                (TextView) bindings[37], (TextView) bindings[38], (TextView) bindings[21],
                (TextView) bindings[39], (TextView) bindings[40], (TextView) bindings[41],
                (TextView) bindings[42], (TextView) bindings[43], (TextView) bindings[44],
                (TextView) bindings[45], (TextView) bindings[46], (TextView) bindings[47],
                (TextView) bindings[48], (TextView) bindings[22], (TextView) bindings[49],
                (TextView) bindings[50], (TextView) bindings[51], (TextView) bindings[52],
                (TextView) bindings[53], (TextView) bindings[54], (TextView) bindings[55],
                (TextView) bindings[56], (TextView) bindings[23], (TextView) bindings[61],
                (TextView) bindings[24], (TextView) bindings[25], (TextView) bindings[26],
                (TextView) bindings[27], (TextView) bindings[28], (TextView) bindings[2],
                (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[11],
                (Spinner) bindings[3]);

        // Set tag for container
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Attaches this binding to the root view before any rebind is requested.
        setRootTag(root);
        synchronized(this) {
            // 0x1 is the single pending bit these methods use.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, so hasPendingBindings reports true until that pass runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * Reads under the lock that guards the writes in these methods, so a change made on another
     * thread is seen.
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

    /**
     * Calling twice before the pass runs still leaves one bit, which a single executeBindings
     * clears.
     */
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

    /**
     * Returning false means a field change never marks this binding dirty.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
