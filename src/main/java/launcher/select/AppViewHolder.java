/*
 * Row holder that keeps the inflated binding so binders reach the row's views through it; the
 * binding's root is the item view.
 */
package launcher.select;

import androidx.recyclerview.widget.RecyclerView;

import databinding.AppListItemBinding;

public final class AppViewHolder extends RecyclerView.ViewHolder {

    public final AppListItemBinding binding;

    public AppViewHolder(AppListItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
