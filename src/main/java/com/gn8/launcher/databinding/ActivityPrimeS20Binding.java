/*
 * Binds the prime screen's layout once, at construction: the public constructor gathers the
 * layout's views into a two-slot array, and the private one takes the carousel from slot 1, clears
 * slot 0's tag and tags the root with this binding.
 */
package com.gn8.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ViewsOnlyBinding;

import launcher.launcher.note.R;

/** Binding of the prime screen (activity_prime_s20): its feature carousel. */
public class ActivityPrimeS20Binding extends ViewsOnlyBinding {
    /**
     * Maps a view id to its slot in the bindings array. Only the carousel is mapped, to slot 1, so
     * the array needs two slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public final RecyclerView recyclerView;

    public ActivityPrimeS20Binding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityPrimeS20Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        recyclerView = (RecyclerView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }
}
