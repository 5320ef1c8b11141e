package quickaction;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.gn8.launcher.setting.QuickAction;

/**
 * The search screen's quick-action popup over an app (recent apps, the query's app tips): the
 * launcher's QuickAction popup, anchored on the app's bounds, that hands the picked action to
 * the listener.
 */
public final class QuickActionPopup {
    private final QuickAction popup;

    public QuickActionPopup(Context context, Rect anchor, View anchorView, final QuickActionListener listener) {
        // QuickAction gets null as its second argument. Dismissal and type clicks are ignored, and
        // only action clicks reach the listener.
        popup = new QuickAction(context, null, anchor, anchorView, new QuickAction.onActionListener() {
            @Override
            public void onActionClick(int actionId) {
                listener.onActionClick(actionId);
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onTypeClick(String type) {
            }
        });
    }

    public void addAction(int actionId, int iconResId, int textResId) {
        // Add items before show; actionId is what the listener gets back when this item is picked.
        popup.addItem(actionId, iconResId, textResId);
    }

    public void show() {
        popup.show();
    }
}
