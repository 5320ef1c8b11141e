/*
 * Row holder that caches the item_sign switch and registers itself as the row's click listener,
 * though its onClick does nothing.
 */
package app.overlay;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import launcher.launcher.note.R;

public final class ConfigViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final SwitchCompat switchView;

    public ConfigViewHolder(View view) {
        super(view);
        view.setOnClickListener(this);
        this.switchView = (SwitchCompat) view.findViewById(R.id.item_sign);
    }

    @Override
    public final void onClick(View view) {
    }
}
