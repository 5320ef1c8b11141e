package feedback;

import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.BaseAdapter;

import com.example.feedback_client.GetFeedBackService;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WidgetWeatherActivity;

/**
 * A Handler that plays four roles, chosen by kind. Kind 0 drives GetFeedBackService: code 1 starts
 * ChatDataSyncTask when the service holds reply data and otherwise stops the service, and code 2
 * broadcasts non-empty data under the service ACTION. Kind 1 updates WidgetWeatherActivity on 105
 * when a WeatherInfo is attached, or shows the error view on 404. Kind 2 switches
 * NewThemeTabActivity between its grid and its no-result layout on 7, and kind 3 forwards every
 * message to a wrapped handler.
 */
public final class MessageDispatchHandler extends Handler {
    public final int kind;
    public final Object target;

    public MessageDispatchHandler(ContextWrapper contextWrapper, int i) {
        this.kind = i;
        this.target = contextWrapper;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (this.kind) {
            case 0:
                int i = message.what;
                GetFeedBackService getFeedBackService = (GetFeedBackService) this.target;
                // Codes other than 1 and 2 are ignored.
                if (i != 1) {
                    if (i == 2) {
                        Intent intent = new Intent(GetFeedBackService.ACTION);
                        if (!(getFeedBackService.data == null || getFeedBackService.data.equals(""))) {
                            intent.putExtra("data", getFeedBackService.data);
                            // setPackage limits the broadcast to receivers in this app's own
                            // package.
                            intent.setPackage(getFeedBackService.getPackageName());
                            getFeedBackService.sendBroadcast(intent);
                            return;
                        }
                        return;
                    }
                    return;
                } else if (!TextUtils.isEmpty(getFeedBackService.data)) {
                    // The merge reads and writes a file, so it runs on a new thread, and the task
                    // stops the service itself when done.
                    new Thread(new ChatDataSyncTask(this)).start();
                    return;
                } else {
                    getFeedBackService.stopSelf();
                    return;
                }
            case 1:
                super.handleMessage(message);
                int i2 = message.what;
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) this.target;
                if (i2 == 105) {
                    Object obj = message.obj;
                    // Messages without a WeatherInfo object are dropped.
                    if (obj != null && (obj instanceof WeatherInfo)) {
                        WidgetWeatherActivity.updateWeather(widgetWeatherActivity, (WeatherInfo) obj, widgetWeatherActivity.settings, WidgetWeatherActivity.resolveCity(widgetWeatherActivity.cityCode));
                        return;
                    }
                    return;
                } else if (i2 != 404) {
                    return;
                } else {
                    // 4 hides the loading and content views but keeps their space, and 0 shows the
                    // error view.
                    widgetWeatherActivity.loadingView.setVisibility(4);
                    widgetWeatherActivity.contentView.setVisibility(4);
                    widgetWeatherActivity.errorView.setVisibility(0);
                    return;
                }
            case 2:
                if (message.what == 7) {
                    NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) this.target;
                    // An empty filter result hides the grid (8) and shows the no-result layout.
                    // The adapter is refreshed only when there are results and the adapter is
                    // non-null.
                    if (newThemeTabActivity.themeItems.size() == 0) {
                        newThemeTabActivity.themeGrid.setVisibility(8);
                        newThemeTabActivity.noResultLayout.setVisibility(0);
                        return;
                    }
                    newThemeTabActivity.themeGrid.setVisibility(0);
                    newThemeTabActivity.noResultLayout.setVisibility(8);
                    BaseAdapter baseAdapter = newThemeTabActivity.gridAdapter;
                    if (baseAdapter != null) {
                        baseAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Forward to the wrapped handler, ignoring a window that is already gone.
                try {
                    ((Handler) this.target).handleMessage(message);
                    return;
                } catch (WindowManager.BadTokenException unused) {
                    return;
                }
        }
    }

    public MessageDispatchHandler(Handler handler) {
        // Every kind of 3 or more takes the forwarding branch, so the ContextWrapper constructor
        // must not be given such a kind, or the Handler cast fails.
        this.kind = 3;
        this.target = handler;
    }
}
