/*
 * Base row for sidebar items: applyStyle gives the view equal top and bottom margins from one
 * dimension resource and replaces its background with a rounded shape tinted translucent white.
 */
package com.welrovan.sidebar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.shape.MaterialShapeDrawable;

import launcher.launcher.note.R;

public class SidebarItemBaseView extends LinearLayout {

    public SidebarItemBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SidebarItemBaseView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called once the view already has MarginLayoutParams from its parent, or the cast
     * fails; the margins are written into the existing params object, so they show on the next
     * layout pass.
     */
    public final void applyStyle() {
        Context context = getContext();

        //margin top and bottom
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.getLayoutParams();
        params.topMargin = (int) context.getResources().getDimension(R.dimen.side_item_margin);
        params.bottomMargin = (int) context.getResources().getDimension(R.dimen.side_item_margin);

        //background color
        MaterialShapeDrawable backgroundShape = new MaterialShapeDrawable();
        backgroundShape.setCornerSize(context.getResources().getDimension(R.dimen.side_item_round_corner));
        // The SRC color filter and the tint list below use the same color, so the shape shows as
        // that flat translucent white whichever of the two the drawable applies.
        backgroundShape.setColorFilter(0x88FFFFFF, PorterDuff.Mode.SRC);
        this.setBackgroundDrawable(backgroundShape);
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(0x88FFFFFF));
    }
}
