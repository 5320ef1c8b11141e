/*
 * Handles a long press on a recent-app item. Unless the item has no component or belongs to one of
 * two excluded launcher packages, it vibrates and shows a quick-action popup anchored to the
 * item's on-screen bounds. The popup offers a desktop action (id 103 in editable mode, 100
 * otherwise), app info (101) and uninstall (102). Taps go to an ActionHandler built from the
 * adapter, the app and the context, and the new popup is stored on the adapter.
 */
package app.recent;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.weather.widget.ActionHandler;

import com.welrovan.sidebar.AppInfo2;
import quickaction.QuickActionPopup;

import launcher.launcher.note.R;

public final class RecentAppLongClickListener implements View.OnLongClickListener {
    public final RecentAppsAdapter adapter;
    /**
     * Position captured at bind time; the item is looked up by it when the press happens.
     */
    public final int position;
    public final RecentAppViewHolder holder;

    public RecentAppLongClickListener(RecentAppsAdapter adapter, int position, RecentAppViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        RecentAppsAdapter adapter = this.adapter;
        AppInfo2 appInfo = (AppInfo2) adapter.items.get(this.position);
        // A null app, intent or component skips the popup entirely.
        if (!(appInfo == null || appInfo.intent == null || appInfo.intent.getComponent() == null || 
                appInfo.intent.getComponent().getPackageName().equals("com.welrovan.os.launcher") ||
                appInfo.intent.getComponent().getPackageName().equals("com.welrovan.os14.launcher"))) {
            adapter.vibrator.vibrate(50L);
            final Context context = adapter.context;
            View itemView = this.holder.itemView;
            final AppInfo2 infoClone = (AppInfo2) adapter.items.get(this.position);
            // The adapter's scratch rect is reused across presses and filled with the item's
            // visible bounds in screen coordinates.
            final Rect rect = adapter.tempRect;
            itemView.getGlobalVisibleRect(rect);
            adapter.popup = new QuickActionPopup(context, rect, itemView,
                    new ActionHandler(adapter, infoClone, context));
            QuickActionPopup quickActionPopup2 = adapter.popup;
            // Only the action id depends on editable; the icon and label stay the send-to-desktop
            // ones.
            quickActionPopup2.addAction(adapter.editable ? 103 : 100,
                    R.drawable.quick_action_pop_sendtodesktop, R.string.quick_action_add_to_desktop);
            quickActionPopup2 = adapter.popup;
            quickActionPopup2.addAction(101, R.drawable.quick_action_pop_info, R.string.quick_action_info);
            quickActionPopup2 = adapter.popup;
            quickActionPopup2.addAction(102, R.drawable.quick_action_uninstall, R.string.quick_action_uninstall);
            adapter.popup.show();
        }
        // Returning true consumes the press even when no popup is shown, so no click follows it.
        return true;
    }
}
