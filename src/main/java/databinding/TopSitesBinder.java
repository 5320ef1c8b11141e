package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

/**
 * Binding of the top-sites card (top_sites), made by com.example.search.DataBinderMapperImpl: the
 * card, hidden while there are no sites, and its list.
 */
public class TopSitesBinder extends ViewsOnlyBinding {
    public final View container;
    public final RecyclerView siteList;

    public TopSitesBinder(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // The card is the root view itself, so hiding container hides the whole card.
        container = root;
        // Null where the layout has no view with this id.
        siteList = root.findViewById(R.id.top_sites_list);
        root.setTag(null);
        setRootTag(root);
    }
}
