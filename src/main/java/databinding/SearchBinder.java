package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the search screen (search), made by com.example.search.DataBinderMapperImpl. It
 * binds no view yet: the fields that the card's code reads come with that code.
 */
public class SearchBinder extends ViewsOnlyBinding {
    public SearchBinder(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }
}
