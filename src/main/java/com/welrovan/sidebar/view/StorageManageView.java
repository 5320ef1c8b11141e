/*
 * Sidebar card that inflates the storage layout into itself, keeps its child views, and colors the
 * text and tips icon from the screen text color, switching to a card color in sidebar mode 2.
 * computeStorage is separate from the view setup: it reads filesystem stats for a path, stores
 * total and used bytes in fields and returns the free bytes.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.StatFs;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.theme.LauncherUtils;
import display.ScreenUtils;

import com.welrovan.sidebar.BaseContainer;

import launcher.launcher.note.R;

public class StorageManageView extends BaseContainer {
    public final StorageCustomImageView storageImageView;
    public final TextView availedStorageText;
    public final ImageView tipsIcon;
    public final FrameLayout imageLayout;
    public final LinearLayout availedStorageTextLayout;
    public final Context context;
    public long totalBytes;
    public long usedBytes;
    public String path;

    public StorageManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Passing this as the root attaches the inflated views to this container, which the
        // findViewById calls below rely on.
        LayoutInflater inflate = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflate.inflate(R.layout.storage_image_layout, this);
        this.storageImageView = this.findViewById(R.id.storage_image);
        this.availedStorageText = this.findViewById(R.id.availed_storage);
        this.tipsIcon = this.findViewById(R.id.storage_tips);
        this.imageLayout = this.findViewById(R.id.storage_image_layout);
        LinearLayout storageBodyLayout = this.findViewById(R.id.storage_body);
        this.availedStorageTextLayout = this.findViewById(R.id.availed_storage_text_layout);
        final int fontColor = ScreenUtils.getTextColor(this.context);
        // Both branches set the same color the two ways, since the else branch runs only when
        // fontColor is white; the white case matters only in the mode 2 check below.
        if (fontColor != Color.WHITE) {
            this.availedStorageText.setTextColor(fontColor);
            this.tipsIcon.setColorFilter(fontColor);
        } else {
            this.availedStorageText.setTextColor(Color.WHITE);
            this.tipsIcon.setColorFilter(Color.WHITE);
        }
        this.storageImageView.setBackgroundDrawable(this.context.getResources().getDrawable(R.drawable.storage_reveal_image));
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // The margins are changed on the existing params, so these views must sit in a parent that
        // supplies MarginLayoutParams.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) this.availedStorageTextLayout.getLayoutParams();
        lp.leftMargin = ScreenUtils.dpToPx(14.0F, metrics);
        lp = (ViewGroup.MarginLayoutParams) this.storageImageView.getLayoutParams();
        lp.leftMargin = ScreenUtils.dpToPx(0.0F, metrics);

        // In mode 2 the pie background gets a translucent grey tint, and white text and icon
        // change to the card text color, while any other font color is kept.
        if (LauncherUtils.getSideBarMode(context) == 2) {
            ViewCompat.setBackgroundTintList(storageImageView, ColorStateList.valueOf(0x30666666));
            if (fontColor == Color.WHITE) {
                availedStorageText.setTextColor(getResources().getColor(R.color.sidebar_card_text_color));
                tipsIcon.setColorFilter(getResources().getColor(R.color.sidebar_card_text_color));
            }
        }
    }

    /**
     * StatFs throws IllegalArgumentException for a path it cannot stat. Worked example: 4096-byte
     * blocks, 1000 total and 250 available give totalBytes 4,096,000, usedBytes 3,072,000 and a
     * return of 1,024,000. Each product is computed in long because one operand is a long.
     */
    public final long computeStorage(String path) {
        StatFs statFs = new StatFs(path);
        long availabelBlocks = statFs.getAvailableBlocks();
        long totalBlocks = statFs.getBlockCountLong();
        long blockSize = statFs.getBlockSize();
        this.totalBytes = blockSize * totalBlocks;
        this.usedBytes = blockSize * (totalBlocks - availabelBlocks);
        return blockSize * availabelBlocks;
    }
}
