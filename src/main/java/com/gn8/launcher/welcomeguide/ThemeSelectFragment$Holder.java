/*
 * Holds one theme item's data binding, so the adapter reaches that item's views directly without
 * lookups.
 */
package com.gn8.launcher.welcomeguide;

import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.databinding.ThemeSelectItemLayoutBinding;

final class ThemeSelectFragment$Holder extends RecyclerView.ViewHolder {
    final ThemeSelectItemLayoutBinding itemBinding;

    public ThemeSelectFragment$Holder(ThemeSelectItemLayoutBinding itemBinding) {
        super(itemBinding.getRoot());
        this.itemBinding = itemBinding;
    }
}
