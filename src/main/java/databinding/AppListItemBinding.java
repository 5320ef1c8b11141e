/*
 * Wraps an inflated app-picker row and pulls out its three views. The public constructor has
 * mapBindings collect them by id into an array, and the private one casts and stores them, then
 * hands the root over to this binding.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import launcher.launcher.note.R;

/**
 * Binding of one row of the app picker (lib_applist_item_layout): the app's icon, title and check
 * box.
 */
public class AppListItemBinding extends ViewsOnlyBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, which is
     * why mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.checkBox, 3);
    }

    public final ImageView icon;
    public final TextView title;
    public final CheckBox checkBox;

    public AppListItemBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the tree under root and fills slot 0 with the root and slots 1 to 3
        // with the views found by these ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private AppListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        icon = (ImageView) bindings[1];
        title = (TextView) bindings[2];
        checkBox = (CheckBox) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
