/*
 * Wraps the inflated card-manager screen and exposes its toolbar and list. mapBindings gathers
 * them into an array by id, and the private constructor casts and stores them.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

/** Binding of the search card manager's screen (card_manager): its toolbar and list. */
public class CardManagerBinding extends ViewsOnlyBinding {
    /**
     * Slots 1 and 2 of the three-entry bindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final Toolbar toolbar;
    public final RecyclerView recyclerView;

    public CardManagerBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CardManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        toolbar = (Toolbar) bindings[1];
        recyclerView = (RecyclerView) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
