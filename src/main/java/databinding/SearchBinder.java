package databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;

import launcher.launcher.note.R;

/**
 * Binding of the search screen (search), made by com.example.search.DataBinderMapperImpl: the
 * query, the cards shown while it is empty (hintView) with the space under them (emptyView), the
 * query's app tips (resultView), and the hot-word card, which the screen puts among the cards.
 */
public class SearchBinder extends ViewsOnlyBinding {
    public final EditText searchEdit;
    public final View hintView;
    public final View emptyView;
    public final View resultView;
    /**
     * Not final and not set here, so it stays null until the screen assigns the hot-word card.
     */
    public View hotWordLayout;

    public SearchBinder(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Each lookup gives null where the layout lacks that id.
        searchEdit = root.findViewById(R.id.top_content);
        hintView = root.findViewById(R.id.home);
        emptyView = root.findViewById(R.id.helper_view);
        resultView = root.findViewById(R.id.search_result);
        root.setTag(null);
        setRootTag(root);
    }
}
