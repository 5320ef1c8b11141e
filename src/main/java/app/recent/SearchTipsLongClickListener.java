/*
 * On a long press of a search-tip icon, vibrates for 50 ms and builds a quick-action popup
 * anchored at the item's screen bounds. The popup is stored on the adapter and shown. Taps on its
 * actions go to a QuickActionBitmapHandler built from the adapter, the app and the context, which
 * acts on ids 100 and 103.
 */
package app.recent;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.welrovan.sidebar.AppInfo2;
import quickaction.QuickActionPopup;
import launcher.launcher.note.R;

public final class SearchTipsLongClickListener implements View.OnLongClickListener {
    public final SearchTipsAdapter adapter;
    public final SearchTipsAppViewHolder holder;
    public final int position;

    public SearchTipsLongClickListener(SearchTipsAdapter adapter, SearchTipsAppViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        SearchTipsAdapter adapter = this.adapter;
        adapter.vibrator.vibrate(50L);
        Context context = adapter.context;
        View itemView = this.holder.itemView;
        // The item is looked up by the position captured at bind time.
        AppInfo2 appInfo = (AppInfo2) adapter.items.get(this.position);
        Rect tempRect = adapter.tempRect;
        itemView.getGlobalVisibleRect(tempRect);
        adapter.popup = new QuickActionPopup(context, tempRect, itemView,
                new QuickActionBitmapHandler(adapter, appInfo, context));
        QuickActionPopup quickActionPopup = adapter.popup;
        // Editable mode swaps the whole first entry: id 103 with the positioning icon and label,
        // otherwise id 100 with the send-to-desktop icon and label.
        int actionId = adapter.editable ? 103 : 100;
        int drawableRes = adapter.editable ? R.drawable.quick_action_pop_positioning : R.drawable.quick_action_pop_sendtodesktop;
        int titleRes = adapter.editable ? R.string.quick_action_positioning : R.string.quick_action_send;
        quickActionPopup.addAction(actionId, drawableRes, titleRes);

        adapter.popup.addAction(101, R.drawable.quick_action_pop_info,
                R.string.quick_action_info);
        adapter.popup.addAction(102, R.drawable.quick_action_uninstall,
                R.string.quick_action_uninstall);
        adapter.popup.show();
        // Returning true consumes the press, so the icon's click listener does not also fire.
        return true;
    }
}
