/*
 * Binds a layout of storage and memory views for data binding. A static table gives each view id a
 * slot, the public constructor collects the views into a ten-slot array, and the private
 * constructor passes the views to the base class. Slot 0 is the root ConstraintLayout, and its tag
 * is cleared. No variables or observed fields are bound here, so executeBindings only clears
 * dirtyFlags, and invalidateAll only sets it and asks for a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import launcher.launcher.note.R;

public final class StorageMemoryBinding extends BaseBinding {

    /**
     * Slot numbers here must match the indexes the private constructor reads from the bindings
     * array; side_clean gets slot 9 but is not passed to the base class.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();

    static {
        viewIndexMap.put(R.id.storage_tv, 1);
        viewIndexMap.put(R.id.storage_iv, 2);
        viewIndexMap.put(R.id.storage_message, 3);
        viewIndexMap.put(R.id.storage_message_2, 4);
        viewIndexMap.put(R.id.memory_tv, 5);
        viewIndexMap.put(R.id.memory_iv, 6);
        viewIndexMap.put(R.id.memory_message, 7);
        viewIndexMap.put(R.id.memory_message_2, 8);
        viewIndexMap.put(R.id.side_clean, 9);
    }

    /**
     * Any nonzero value means a bind is pending. The constructor's invalidateAll sets it to 1, and
     * executeBindings sets it back to 0.
     */
    public long dirtyFlags = -1L;

    public StorageMemoryBinding(View root, DataBindingComponent component) {
        this(root, component, mapBindings(component, root));
    }

    private StorageMemoryBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (ImageView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static Object[] mapBindings(DataBindingComponent component, View root) {
        // 10 is the slot count, one past the highest index in viewIndexMap; null means there are
        // no included layouts to map.
        return ViewDataBinding.mapBindings(component, root, 10, null, viewIndexMap);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object obj, int changeType) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns true for every id even though nothing is stored, so callers treat every variable
        // as accepted.
        return true;
    }
}
