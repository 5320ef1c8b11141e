package model;

import android.content.Intent;
import android.graphics.Bitmap;

/** An app of the icon-shape preview: the intent that starts it and the icon bitmap shown for it. */
public class AppEntry {
    public final Intent intent;
    public Bitmap bitmap;

    public AppEntry(Intent intent, Bitmap bitmap) {
        this.intent = intent;
        this.bitmap = bitmap;
    }
}
