/*
 * Maps eight views of the wallpaper selection screen by id and passes five of them to
 * WallpaperSelectLayoutBinding. The ConstraintLayout root sits in slot 0. The pending flag is
 * raised by the constructor and cleared by executeBindings, which binds no data into any view.
 */
package com.gn8.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class WallpaperSelectLayoutBindingImpl extends WallpaperSelectLayoutBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        // Slots 1 to 5 match the theme screen. select_rv and theme_select_goto move to slots 6 and
        // 7 because there are no spacer views, and loading takes slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_drawer_style, 1);
        sViewsWithIds.put(R.id.choose_style, 2);
        sViewsWithIds.put(R.id.style_toast, 3);
        sViewsWithIds.put(R.id.select_theme, 4);
        sViewsWithIds.put(R.id.select_theme_summary, 5);
        sViewsWithIds.put(R.id.select_rv, 6);
        sViewsWithIds.put(R.id.theme_select_goto, 7);
        sViewsWithIds.put(R.id.loading, 8);
    }

    public WallpaperSelectLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots: the root plus eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private WallpaperSelectLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // loading, the last slot at 8, comes first because it is the base class's first view
        // parameter. It is followed by select_rv from 6, select_theme from 4, style_toast from 3
        // and theme_select_goto from 7.
        super(bindingComponent, root, (LinearLayout) bindings[8], (RecyclerView) bindings[6], (TextView) bindings[4], (ImageView) bindings[3], (TextView) bindings[7]);
        TextView chooseStyle = (TextView) bindings[2];
        TextView selectThemeSummary = (TextView) bindings[5];
        RelativeLayout settingDrawerStyle = (RelativeLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Must run after the base fields are set, because it schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag to 0, so hasPendingBindings returns false until invalidateAll runs
            // again.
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
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings after the flag is raised.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
