/*
 * Fills the button-panel fields of ButtonPanelBinding from a view tree. The public constructor has
 * mapBindings put each view whose id is in sViewIds into a numbered slot, and the private one
 * casts 33 of those slots into the parent's parameters. It then attaches itself to the root, sets
 * one pending bit and requests a rebind. The flag methods share mDirtyFlags under the instance
 * lock, and executeBindings only clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete button panel; ids map to slots 1 to 44, so mapBindings is asked for 45 slots.
 */
public final class ButtonFormBinding extends ButtonPanelBinding {

    /**
     * Maps a view id to a slot; each slot value must stay below 45, the array length given to
     * mapBindings.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();

    static {
        sViewIds.put(2131296385, 1);
        sViewIds.put(2131296456, 2);
        sViewIds.put(2131296262, 3);
        sViewIds.put(2131296531, 4);
        sViewIds.put(2131296452, 5);
        sViewIds.put(2131296540, 6);
        sViewIds.put(2131296508, 7);
        sViewIds.put(2131296675, 8);
        sViewIds.put(2131296374, 9);
        sViewIds.put(2131296510, 10);
        sViewIds.put(2131296453, 11);
        sViewIds.put(2131296541, 12);
        sViewIds.put(2131296511, 13);
        sViewIds.put(2131296679, 14);
        sViewIds.put(2131296375, 15);
        sViewIds.put(2131296513, 16);
        sViewIds.put(2131296454, 17);
        sViewIds.put(2131296542, 18);
        sViewIds.put(2131296514, 19);
        sViewIds.put(2131296683, 20);
        sViewIds.put(2131296376, 21);
        sViewIds.put(2131296516, 22);
        sViewIds.put(2131296455, 23);
        sViewIds.put(2131296257, 24);
        sViewIds.put(2131296436, 25);
        sViewIds.put(2131296715, 26);
        sViewIds.put(2131296557, 27);
        sViewIds.put(2131296719, 28);
        sViewIds.put(2131296571, 29);
        sViewIds.put(2131296518, 30);
        sViewIds.put(2131296532, 31);
        sViewIds.put(2131296526, 32);
        sViewIds.put(2131296534, 33);
        sViewIds.put(2131296527, 34);
        sViewIds.put(2131296437, 35);
        sViewIds.put(2131296716, 36);
        sViewIds.put(2131296558, 37);
        sViewIds.put(2131296720, 38);
        sViewIds.put(2131296572, 39);
        sViewIds.put(2131296530, 40);
        sViewIds.put(2131296528, 41);
        sViewIds.put(2131296688, 42);
        sViewIds.put(2131296687, 43);
        sViewIds.put(2131296523, 44);
    }

    /**
     * The -1 default lasts only until the constructor body stores 0x1; after that, the methods
     * here write only 0 or 0x1.
     */
    public long mDirtyFlags = -1L;

    /**
     * The lookup runs inside the this(...) call because the parent's constructor needs the views,
     * and Java requires that super call before any other statement.
     */
    public ButtonFormBinding(View root) {
        // Map the layout's views by their binding indices
        this(root, ViewDataBinding.mapBindings(null, root, 45, null, sViewIds));
    }

    private ButtonFormBinding(View root, Object[] bindings) {
        // Argument order follows the parent's parameter list, not slot order: slot 25 becomes
        // firstGroupFirstButton and slot 4 becomes headerText. A slot the lookup left null passes
        // the cast and gives a null field, while a view of another type throws ClassCastException
        // here.
        super(root, (ImageButton) bindings[9], (ImageButton) bindings[15], (ImageButton) bindings[21],
                (Button) bindings[25], (Button) bindings[35], (TextView) bindings[7],
                (TextView) bindings[10], (TextView) bindings[13], (TextView) bindings[16],
                (TextView) bindings[19], (TextView) bindings[22], (TextView) bindings[30],
                (TextView) bindings[44], (TextView) bindings[32], (TextView) bindings[34],
                (TextView) bindings[41], (TextView) bindings[40], (TextView) bindings[4],
                (TextView) bindings[31], (TextView) bindings[33], (Button) bindings[27],
                (Button) bindings[37], (Button) bindings[29], (Button) bindings[39],
                (TextView) bindings[8], (TextView) bindings[14], (TextView) bindings[20],
                (TextView) bindings[43], (TextView) bindings[42], (Button) bindings[26],
                (Button) bindings[36], (Button) bindings[28], (Button) bindings[38]);

        // Set tag for container
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Registers this binding on the root view before the first rebind is requested.
        setRootTag(root);
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it here, so hasPendingBindings stays true
        // until that pass runs.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0x0L;
        }
    }

    /**
     * Reads the flag under the same lock that executeBindings and invalidateAll write under: 0x1
     * gives true and 0x0 gives false.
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
     * Returns true for every variable id and keeps no value.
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
