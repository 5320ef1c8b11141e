package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the news card (taboola_news_layout), made by com.example.search.DataBinderMapperImpl. It
 * binds no view yet: the fields that the card's code reads come with that code.
 */
public class TaboolaNewsBinder extends ViewsOnlyBinding {
    public TaboolaNewsBinder(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Even with no views bound, it still clears the layout tag and ties the root to this
        // binding.
        root.setTag(null);
        setRootTag(root);
    }
}
