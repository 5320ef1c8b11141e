package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

/**
 * Binding of the hot-word card (hot_word), made by com.example.search.DataBinderMapperImpl: the
 * loading view shown while the hot words are fetched, and the list that shows them.
 */
public class HotWordBinder extends ViewsOnlyBinding {
    public final View loadingView;
    public final RecyclerView contentView;

    public HotWordBinder(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // These views are looked up by id rather than through mapBindings. Either field is null
        // where the inflated layout has no such id.
        loadingView = root.findViewById(R.id.hot_word_loading);
        contentView = root.findViewById(R.id.hot_word_list);
        // The layout tag is cleared before setRootTag ties the root to this binding.
        root.setTag(null);
        setRootTag(root);
    }
}
