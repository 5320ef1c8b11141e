/*
 * Handles a click in one of two ways chosen by the mode passed to the constructor. In mode 0 the
 * container is a FreeStyleWidgetView and position is a widget id: the click opens the free-style
 * style picker for that widget, passing a drop flag and a 48dp icon size converted to pixels. In
 * every other mode the container is a FlowLayout of TextViews and position is a child index: the
 * click toggles that child as the single selected tag and resets all other children.
 */
package app.launcher.ui;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrovan.theme.store.util.FlowLayout;
import com.liblauncher.freestyle.FreeStyleSelectStyleActivity;

import launcher.launcher.note.R;

import utils.ViewUtils;

public final class ClickListener implements View.OnClickListener {
    public final ViewGroup container;
    public final int position;
    /**
     * Mode 0 needs a FreeStyleWidgetView container, and any other mode needs a FlowLayout whose
     * children are all TextViews; the casts in onClick throw ClassCastException on a mismatch.
     */
    public final int mode;

    public ClickListener(ViewGroup container, int position, int mode) {
        this.mode = mode;
        this.container = container;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Context context = ((FreeStyleWidgetView) container).getContext();
                Resources resources = ((FreeStyleWidgetView) container).getResources();
                // The icon size is converted with the container's own display metrics, so the
                // started activity receives pixels rather than dp.
                int iconSize = ViewUtils.dpToPx(48.0F, resources.getDisplayMetrics());
                Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, position);
                intent.putExtra("extra_is_drop_widget", true);
                intent.putExtra("extra_desktop_icon_size", iconSize);
                context.startActivity(intent);
                break;
            }
            default: {
                FlowLayout flowLayout = (FlowLayout) container;
                // The index is stored first and nulled again below if the tapped child was already
                // selected. For example, tapping child 2 once leaves selectedTag "2"; tapping it
                // again leaves selectedTag null and selectionCleared true.
                flowLayout.selectedTag = String.valueOf(position);
                for (int i = 0; i < flowLayout.getChildCount(); i++) {
                    TextView textView = (TextView) flowLayout.getChildAt(i);
                    if (i == position) {
                        if (!textView.isSelected()) {
                            flowLayout.selectionCleared = false;
                            textView.setSelected(true);
                            textView.setTextColor(flowLayout.getResources().getColor(R.color.new_theme_primary_color));
                        } else {
                            flowLayout.selectedTag = null;
                            flowLayout.selectionCleared = true;
                            textView.setSelected(false);
                            textView.setTextColor(flowLayout.getResources().getColor(R.color.theme_text_color));
                        }
                    } else {
                        // Every child other than the tapped one is deselected and recoloured, so
                        // at most one child stays selected after a click.
                        textView.setSelected(false);
                        textView.setTextColor(flowLayout.getResources().getColor(R.color.theme_text_color));
                    }
                }
            }
        }
    }
}
