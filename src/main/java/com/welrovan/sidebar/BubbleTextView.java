package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

/**
 * One tool of the sidebar's toolbox (label and top icon, read by ToolsAdapter), and the system screens that the tools
 * open: the camera, the calculator and the sound (ring mode) settings.
 */
public class BubbleTextView extends TextView {
    /**
     * The context given at construction.
     */
    public Context context;

    public BubbleTextView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * NEW_TASK lets a non-activity context, such as the sidebar's, start the screen.
     */
    public static void openCamera(Context context) {
        context.startActivity(new Intent(MediaStore.INTENT_ACTION_STILL_IMAGE_CAMERA).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * A selector intent: any app in the calculator category may answer.
     */
    public static void openCalculator(Context context) {
        context.startActivity(Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALCULATOR)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openRingSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
