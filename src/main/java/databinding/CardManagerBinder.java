package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The card manager's binding as com.example.search.DataBinderMapperImpl makes it (its toolbar and list). */
public class CardManagerBinder extends CardManagerBinding {
    /**
     * This class adds nothing to CardManagerBinding except its own class name.
     */
    public CardManagerBinder(View root, DataBindingComponent bindingComponent) {
        super(root, bindingComponent);
    }
}
