/*
 * Shows a grid of drawable resource ids, one square ImageView per id, for the dock shape picker.
 * The owning fragment swaps the list through setDrawableIds and must call notifyDataSetChanged
 * afterwards. Each cell's size comes from the fragment's dock shape image.
 */
package com.gn8.launcher.welcomeguide;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import launcher.launcher.note.R;

final class DockShapeAdapter extends RecyclerView.Adapter {
    final QuickSettingFragment fragment;
    private ArrayList<Integer> drawableIds = new ArrayList<>();

    public static void setDrawableIds(DockShapeAdapter adapter, ArrayList list) {
        adapter.drawableIds = list;
    }

    public DockShapeAdapter(QuickSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DockShapeHolder viewHolder = (DockShapeHolder) holder;
        // Each cell is a quarter of the image's measured width, to match the fragment's 4-column
        // grid. A 400px-wide image gives 100x100px cells, and before that image is measured the
        // width is 0.
        int size = QuickSettingFragment.getDockShapeIv(fragment).getMeasuredWidth() / 4;
        ViewGroup.LayoutParams params = DockShapeHolder.getImageView(viewHolder).getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            DockShapeHolder.getImageView(viewHolder).setLayoutParams(params);
        }
        params.width = size;
        params.height = size;

        DockShapeHolder.getImageView(viewHolder).setImageResource(drawableIds.get(position));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = (ImageView) LayoutInflater.from(fragment.getContext()).inflate(R.layout.quick_setting_dock_shape_item_iv, parent, false);
        return new DockShapeHolder(imageView);
    }

    @Override
    public final int getItemCount() {
        return drawableIds.size();
    }

}
