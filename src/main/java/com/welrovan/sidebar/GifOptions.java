package com.welrovan.sidebar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the uninstaller's list (UninstallListAdapter keeps it as the row's tag).
 */
public final class GifOptions {
    /**
     * Kept as the row's tag, so a reused row finds its views without lookups.
     */
    public View itemView;
    public TextView appName;
    public TextView appSize;
    public ImageView appIcon;
    public CheckBox itemCheck;
    public ImageView infoIcon;
}
