/*
 * Binds each feature card from two parallel arrays, titles and icon resource ids, by the same
 * position. The title array alone sets the item count, so the icon array must be at least as long
 * or binding a later position throws.
 */
package billing;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.databinding.ActivityPrimeS20ItemBinding;

/** The prime screen's feature carousel: one card a feature, its picture and its title. */
public final class CarouselAdapter extends RecyclerView.Adapter<PrimeItemViewHolder> {
    private final String[] mTitles;
    private final Integer[] mIcons;

    public CarouselAdapter(String[] titles, Integer[] icons) {
        mTitles = titles;
        mIcons = icons;
    }

    @Override
    public PrimeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the card to itself.
        return new PrimeItemViewHolder(ActivityPrimeS20ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(PrimeItemViewHolder holder, int position) {
        holder.binding.icon.setImageResource(mIcons[position]);
        holder.binding.title.setText(mTitles[position]);
    }

    @Override
    public int getItemCount() {
        return mTitles.length;
    }
}
