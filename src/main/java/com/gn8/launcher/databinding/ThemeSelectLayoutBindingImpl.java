/*
 * Maps nine views of the theme selection screen by id and passes six of them to
 * ThemeSelectLayoutBinding as typed fields. The ConstraintLayout root sits in slot 0. The pending
 * flag is set by the constructor and cleared by executeBindings, and no data flows into the views.
 */
package com.gn8.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class ThemeSelectLayoutBindingImpl extends ThemeSelectLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        // Maps nine ids to slots 1 to 9. The base class receives only slots 3, 4, 6, 7, 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_drawer_style, 1);
        sViewsWithIds.put(R.id.choose_style, 2);
        sViewsWithIds.put(R.id.style_toast, 3);
        sViewsWithIds.put(R.id.select_theme, 4);
        sViewsWithIds.put(R.id.select_theme_summary, 5);
        sViewsWithIds.put(R.id.empty_top, 6);
        sViewsWithIds.put(R.id.empty_bottom, 7);
        sViewsWithIds.put(R.id.select_rv, 8);
        sViewsWithIds.put(R.id.theme_select_goto, 9);
    }

    public ThemeSelectLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Ten slots: the root plus nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ThemeSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class parameters, not the slots. For example, empty_bottom in
        // slot 7 comes first as emptyBottom, and empty_top in slot 6 second. theme_select_goto in
        // slot 9 goes last.
        super(bindingComponent, root, (View) bindings[7], (View) bindings[6], (RecyclerView) bindings[8], (TextView) bindings[4], (ImageView) bindings[3], (TextView) bindings[9]);
        TextView chooseStyle = (TextView) bindings[2];
        TextView selectThemeSummary = (TextView) bindings[5];
        RelativeLayout settingDrawerStyle = (RelativeLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions, so binding only resets the pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flags are set to 1 before requestRebind, so a caller that checks hasPendingBindings
            // at once gets true.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
