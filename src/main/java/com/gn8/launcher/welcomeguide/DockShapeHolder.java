/*
 * Wraps one inflated ImageView as a RecyclerView view holder and exposes it through a static
 * accessor for the dock shape adapter.
 */
package com.gn8.launcher.welcomeguide;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

final class DockShapeHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;

    public static ImageView getImageView(DockShapeHolder holder) {
        return holder.imageView;
    }

    public DockShapeHolder(ImageView itemView) {
        super(itemView);
        this.imageView = itemView;
    }
}
