package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of the hot-word card (hot_word), made by com.example.search.DataBinderMapperImpl. It
 * binds no view yet: the fields that the card's code reads come with that code.
 */
public class HotWordBinder extends ViewsOnlyBinding {
    public HotWordBinder(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        root.setTag(null);
        setRootTag(root);
    }
}
