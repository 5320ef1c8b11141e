// Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves here: the members the first
// commit calls. Nothing is requested or shown: every load answers its listener with a no-fill error.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

/** The SDK's banner view; it shows nothing here. */
public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    public static void access$001(AdView view, Configuration newConfig) {
        view.onConfigurationChanged(newConfig);
    }
}
