package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the top-sites card (top_sites), made by com.example.search.DataBinderMapperImpl. It
 * binds no view yet: the fields that the card's code reads come with that code.
 */
public class TopSitesBinder extends ViewsOnlyBinding {
    public TopSitesBinder(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }
}
