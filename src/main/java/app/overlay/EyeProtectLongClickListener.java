/*
 * Long-press handler for the eye-protection tool. It opens EyeProtectionActivity inside this app's
 * package and then logs an analytics event.
 */
package app.overlay;

import android.content.Intent;
import android.view.View;

import analytics.AnalyticsLogger;

import com.welrovan.sidebar.EyeProtectionActivity;

public final class EyeProtectLongClickListener implements View.OnLongClickListener {
    public final ToolsAdapter adapter;

    public EyeProtectLongClickListener(ToolsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        ToolsAdapter adapter = this.adapter;

        // Any failure to start the activity is swallowed. Because logging comes after
        // startActivity, the event is only sent when the launch call returned normally.
        try {
            Intent intent = new Intent(adapter.context, EyeProtectionActivity.class);
            intent.setPackage(adapter.context.getPackageName());
            adapter.context.startActivity(intent);
            AnalyticsLogger.logEvent(adapter.context, "new_click_sidebar_tools_bar_para", "EyeProtect");
        } catch (Exception e) {
        }

        // Returning true consumes the long press.
        return true;
    }
}
