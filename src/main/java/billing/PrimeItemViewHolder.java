/*
 * Holds a bound item layout for one RecyclerView row, passing the binding's root view to the base
 * holder and keeping the binding for access to its views.
 */
package billing;

import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.databinding.ActivityPrimeS20ItemBinding;

public final class PrimeItemViewHolder extends RecyclerView.ViewHolder {
    public final ActivityPrimeS20ItemBinding binding;

    public PrimeItemViewHolder( ActivityPrimeS20ItemBinding activityPrimeS20ItemBinding) {
        super(activityPrimeS20ItemBinding.getRoot());
        this.binding = activityPrimeS20ItemBinding;
    }
}
