/*
 * Wraps a layout of seven colour item image views inside a ConstraintLayout and exposes them as
 * typed fields of FlipWidgetItemEditLayoutBinding. The public constructor maps views by id into an
 * array. The private constructor casts each slot, hands the views to the base class and marks the
 * binding dirty. No variables are bound, so a rebind only clears the dirty flag.
 */
package com.gn8.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;

import launcher.launcher.note.R;

public final class FlipWidgetItemEditLayoutBindingImpl extends FlipWidgetItemEditLayoutBinding {

    /**
     * Maps each colour item view id to its slot in the bindings array: items 1 to 7 go to slots 1
     * to 7, which leaves slot 0 for the root layout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-work bits. Starting at -1 sets every bit, so hasPendingBindings reports true until
     * executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widget_config_color_item_1, 1);
        sViewsWithIds.put(R.id.widget_config_color_item_2, 2);
        sViewsWithIds.put(R.id.widget_config_color_item_3, 3);
        sViewsWithIds.put(R.id.widget_config_color_item_4, 4);
        sViewsWithIds.put(R.id.widget_config_color_item_5, 5);
        sViewsWithIds.put(R.id.widget_config_color_item_6, 6);
        sViewsWithIds.put(R.id.widget_config_color_item_7, 7);
    }

    public FlipWidgetItemEditLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills an array of 8 slots, one more than the seven mapped ids, so that slot
        // 0 can hold the root. Null means no included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FlipWidgetItemEditLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 7 become the seven image view arguments in order, and slot 0 becomes the
        // ConstraintLayout passed last. A view whose type differs from its cast fails here with
        // ClassCastException.
        super(bindingComponent, root, (ShapeableImageView) bindings[1], (ShapeableImageView) bindings[2], (ShapeableImageView) bindings[3], (ShapeableImageView) bindings[4], (ShapeableImageView) bindings[5], (ShapeableImageView) bindings[6], (ShapeableImageView) bindings[7], (ConstraintLayout) bindings[0]);
        this.widgetConfigColorLayout.setTag(null);
        // Stores this binding as a tag on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Comes after the fields are set, because it schedules executeBindings on this finished
        // binding.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so binding only clears the pending bits.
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
        // Reports success for every id and value, and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings
            // resets it to 0.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class was given zero observed fields, so there is never a field change to react
        // to.
        return false;
    }
}
