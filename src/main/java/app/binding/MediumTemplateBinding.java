/*
 * Holds only its root view: the constructor claims the root, and every binding hook is empty or
 * answers false, so setVariable rejects any id and nothing is ever bound again.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the native-ad template gnt_medium_template_view: its root view, with no variables to bind.
 */
public final class MediumTemplateBinding extends ViewDataBinding {
    public MediumTemplateBinding(DataBindingComponent bindingComponent, View[] views) {
        super(bindingComponent, views[0], 0);
        // The layout's tag is cleared before setRootTag stores this binding on the root, so the
        // view can later be matched back to its binding.
        views[0].setTag(null);
        setRootTag(views[0]);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
