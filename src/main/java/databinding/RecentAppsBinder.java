package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the recent-apps card (recent_apps), made by com.example.search.DataBinderMapperImpl. It
 * binds no view yet: the fields that the card's code reads come with that code.
 */
public class RecentAppsBinder extends ViewsOnlyBinding {
    public RecentAppsBinder(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }
}
