/*
 * Shows one square image per resource id in a RecyclerView, two across the screen, each tinted
 * from a repeating color cycle. onCreateViewHolder inflates an item holding the ImageView, and
 * onBindViewHolder sizes it and attaches a StyleClickListener holding this adapter and the
 * position. That listener reads selectionListener, styleIds, iconSize and selectedPosition from
 * the adapter at tap time, so those fields must be set before any click.
 */
package app.launcher.ui;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import launcher.launcher.note.R;

public final class ImageListAdapter extends RecyclerView.Adapter {

    public int iconSize;
    public TypedHolder selectionListener;
    public int selectedPosition;
    public final int spacing;
    public final int[] tintColors;
    public final int[] resIds;
    /**
     * Parallel to resIds: the click listener reads the entry at the tapped position, so this list
     * needs at least as many entries as resIds.
     */
    public final ArrayList styleIds;

    public ImageListAdapter(int[] resIds, int spacing, ArrayList styleIds) {
        int[] iArr = {-9859, -3473485, -1331, -17734, -5383962, -793173, -5383962};
        // selectedPosition starts at -1 and iconSize at 58; StyleClickListener forwards both as
        // extras to the setting activity.
        this.selectedPosition = -1;
        this.iconSize = 58;
        this.tintColors = iArr;
        this.resIds = resIds;
        this.spacing = spacing;
        this.styleIds = styleIds;
    }

    @Override
    public int getItemCount() {
        return this.resIds.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder viewHolder = (ImageViewHolder) holder;
        int displayWidth = viewHolder.image.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-2, -2);
        // The screen width, minus spacing, is split into two columns: a 1080-pixel display with
        // spacing 40 gives (1080 − 40) / 2 = 520 pixels per side.
        int size = (displayWidth - this.spacing) / 2;
        params.height = size;
        params.width = size;
        ImageView image = viewHolder.image;
        image.setLayoutParams(params);
        image.setImageResource(this.resIds[position]);
        int[] iArr = this.tintColors;
        // Colors repeat by position: with seven colors, position 9 uses index 9 % 7 = 2.
        int color = iArr[position % iArr.length];
        ColorStateList valueOf = ColorStateList.valueOf(color);
        ViewCompat.setBackgroundTintList(image, valueOf);
        image.setOnClickListener(new StyleClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_img_list_view, parent, false);
        return new ImageViewHolder(itemView);
    }
}
