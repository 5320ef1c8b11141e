/*
 * Inflates one card of the prime carousel and looks up its icon and title once, so an adapter can
 * fill them without searching again.
 */
package com.gn8.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import launcher.launcher.note.R;

/** The views of one card of the prime screen's feature carousel (activity_prime_s20_item). */
public class ActivityPrimeS20ItemBinding {
    private final View mRoot;
    public final ImageView icon;
    public final TextView title;

    private ActivityPrimeS20ItemBinding(View root) {
        mRoot = root;
        icon = root.findViewById(R.id.prime_feature_icon);
        title = root.findViewById(R.id.prime_feature_title);
    }

    /**
     * With attachToParent true, LayoutInflater hands back the parent, so the lookups and getRoot
     * then work on the parent rather than on the card.
     */
    public static ActivityPrimeS20ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new ActivityPrimeS20ItemBinding(inflater.inflate(R.layout.activity_prime_s20_item, parent, attachToParent));
    }

    public View getRoot() {
        return mRoot;
    }
}
