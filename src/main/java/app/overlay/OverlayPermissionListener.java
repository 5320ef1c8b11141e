/*
 * Dialog button handler that opens the overlay-permission settings screen for this app. It then
 * sets the adapter's overlayGranted flag and the first slot of the shared one-element array.
 */
package app.overlay;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class OverlayPermissionListener implements DialogInterface.OnClickListener {
    public final ToolsAdapter adapter;
    public final boolean[] granted;

    public OverlayPermissionListener(ToolsAdapter adapter, boolean[] granted) {
        this.adapter = adapter;
        this.granted = granted;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ToolsAdapter adapter = this.adapter;
        // opens the system screen for the draw-over-other-apps permission
        Context context = adapter.context;
        Uri uri = Uri.parse("package:" + context.getPackageName());
        context.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri));
        // Both flags become true as soon as the settings screen is started, whichever button was
        // pressed and whatever the user then chooses there. The array lets the dialog's creator
        // read the result.
        adapter.overlayGranted = true;
        this.granted[0] = true;
    }
}
