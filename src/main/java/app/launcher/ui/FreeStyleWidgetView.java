/*
 * Displays one free-style widget. Per-widget settings are read from the "free_style_share_pre"
 * preferences, using keys prefixed with the widget id, and used to build a shape adapter that is
 * attached to the ShapeView. When no shape pattern is stored, the adapter is left null and an edit
 * view appears instead; it opens the style picker through ClickListener mode 0. While attached, a
 * type-0 EventReceiver reloads the widget when a create broadcast names its id. When the context
 * is a LifecycleOwner, the view also observes the shared widget state's update event.
 */
package app.launcher.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import app.freestyle.AppAdapterCallback;
import app.freestyle.BaseShapeAdapter;
import app.freestyle.FreeStyleHelper;

import com.liblauncher.compat.ComponentKey;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.liblauncher.freestyle.util.ShapeView;

import java.util.ArrayList;
import java.util.Objects;

import launcher.launcher.note.R;

import state.WidgetState;
import appinfo.AppEntry;

public final class FreeStyleWidgetView extends FrameLayout implements AppAdapterCallback {
    public final EventReceiver createReceiver;
    public ArrayList appInfos;
    public int appsCount;
    public TextView clickEditView;
    public int backgroundAlpha;
    public boolean showAppTitle;
    public int shapeAlpha;
    public ShapeView shapeView;
    public BaseShapeAdapter presenter;
    public int widgetId;

    /**
     * Static, and cleared to null at the end of saveAppsAndRefresh.
     */
    public static FreeStyleWidgetView pendingInstance;

    public FreeStyleWidgetView(Context context, int widgetId) {
        super(context);
        // initViews, and with it loadPresenter, runs before createReceiver is assigned, so this
        // first load does not touch the receiver.
        initViews(widgetId);
        WidgetState state = AppEntry.widgetState;
        if (state != null && context instanceof LifecycleOwner) {
            state.updateEvent.observe((LifecycleOwner) context, new AppListObserver(this, context));
        }
        createReceiver = new EventReceiver(this, 0);
    }

    public final void initViews(int widgetId) {
        inflate(getContext(), R.layout.freestyle_widget_view, this);
        shapeView = findViewById(R.id.shape);
        clickEditView = findViewById(R.id.click_edit_free_style);
        loadPresenter(widgetId);
    }

    /**
     * A null list skips saving and only reloads. Each key's list index becomes its position, so
     * three keys are saved as items 0, 1 and 2.
     */
    public final void saveAppsAndRefresh(ArrayList componentKeys) {
        if (componentKeys != null) {
            ArrayList<FreeStyleAppInfo> apps = new ArrayList<>();
            for (int i = 0; i < componentKeys.size(); i++) {
                apps.add(new FreeStyleAppInfo(i, (ComponentKey) componentKeys.get(i)));
            }
            FreeStyleHelper.saveSelectedApps(getContext(), widgetId, apps);
        }
        // A null shapeView means the layout was never inflated, so initViews inflates it and then
        // loads the adapter.
        if (shapeView != null) {
            loadPresenter(widgetId);
        } else {
            initViews(widgetId);
        }
        pendingInstance = null;
    }

    public final void loadPresenter(int widgetId) {
        this.widgetId = widgetId;
        // 100 is the default when no pattern is stored. In that case presenter is not reassigned,
        // so an adapter from an earlier call stays in place.
        int i = 100;
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        i = sharedPreferences.getInt(widgetId + "free_style_switch_pattern", i);
        if (i != 100) {
            // Stored values 127, 128 and 129 map to layouts 0, 1 and 2, and any other value of 127
            // or more leaves presenter unchanged. A value below 127 is tried directly and, if that
            // yields null, retried with 98 subtracted: 101 is tried first, then 3.
            if (i >= 127) {
                switch (i) {
                    case 127:
                        presenter = (BaseShapeAdapter) FreeStyleHelper.createShapeLayout(getContext(), 0);
                        break;
                    case 128:
                        presenter = (BaseShapeAdapter) FreeStyleHelper.createShapeLayout(getContext(), 1);
                        break;
                    case 129:
                        presenter = (BaseShapeAdapter) FreeStyleHelper.createShapeLayout(getContext(), 2);
                        break;
                }
            } else {
                presenter = (BaseShapeAdapter) FreeStyleHelper.createShapeLayout(getContext(), i);
                if (presenter == null) {
                    presenter = (BaseShapeAdapter) FreeStyleHelper.createShapeLayout(getContext(), i - 98);
                }
            }
        }
        Objects.toString(presenter);
        if (presenter != null) {
            presenter.enableShowMode();
            shapeView.layoutAdapter = presenter;
            shapeView.updateShape();
            // Settings load only for a positive widget id. Missing keys default to 6 apps with
            // titles hidden.
            if (presenter != null && shapeView != null && this.widgetId > 0) {
                appsCount = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).getInt(this.widgetId + "free_style_apps_count", 6);
                showAppTitle = getContext().getSharedPreferences("free_style_share_pre", Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS).getBoolean(this.widgetId + "free_style_enable_app_title", false);
                appInfos = FreeStyleHelper.loadSelectedApps(getContext(), this.widgetId);
                backgroundAlpha = FreeStyleHelper.loadIconSize(getContext(), this.widgetId);
                shapeAlpha = FreeStyleHelper.loadShapeSize(getContext(), this.widgetId);
                presenter.setItemCount(appsCount);
                presenter.setItems(appInfos);
                presenter.setShowLabels(showAppTitle);
                // The stored values are percentages divided by 100, so a stored 80 gives a scale
                // of 0.8.
                presenter.scale = backgroundAlpha / 100.0f;
                shapeView.shapeScale = shapeAlpha / 100.0f;
                shapeView.updateShape();
                shapeView.invalidate();
                // The callback is set after the items and scales have been applied.
                presenter.callback = this;
            }
            clickEditView.setVisibility(GONE);
        } else {
            // With no adapter, the edit view stays clickable and hands this widget's id to the
            // style picker.
            clickEditView.setVisibility(VISIBLE);
            clickEditView.setOnClickListener(new ClickListener(this, widgetId, 0));
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // The receiver is registered as not exported, and any exception during registration is
            // swallowed so that attaching never fails.
            ContextCompat.registerReceiver(getContext(), createReceiver,
                    new IntentFilter("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE"),
                    ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // Unregistering a receiver that is not registered throws; that exception and any other
            // are ignored here.
            getContext().unregisterReceiver(createReceiver);
        } catch (Exception e) {
        }
    }
}
