package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

/**
 * Binding of the recent-apps card (recent_apps), made by com.example.search.DataBinderMapperImpl: its
 * list of apps.
 */
public class RecentAppsBinder extends ViewsOnlyBinding {
    public final RecyclerView appList;

    public RecentAppsBinder(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Null where the inflated layout has no view with this id.
        appList = root.findViewById(R.id.recent_apps_list);
        // The layout tag is cleared first, then the root is tied to this binding.
        root.setTag(null);
        setRootTag(root);
    }
}
