/*
 * Static wrappers around three framework calls for widget previews, widget configuration and
 * accessibility actions, each fixing the arguments that callers do not vary.
 */
package com.gn8.launcher;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class WidgetCompatUtils {
   public static Drawable loadWidgetPreview(AppWidgetProviderInfo info, Context context) {
      // A density of 0 makes the framework load the preview at the current display's density.
      return info.loadPreviewImage(context, 0);
   }

   public static void startWidgetConfigure(AppWidgetHost appWidgetHost, Activity activity, int appWidgetId, int requestCode) {
      // No intent flags and null options are passed. The configure activity's result comes back to
      // activity.onActivityResult under requestCode.
      appWidgetHost.startAppWidgetConfigureActivityForResult(activity, appWidgetId, 0, requestCode, null);
   }

   public static void removeAccessibilityAction(AccessibilityNodeInfo nodeInfo, AccessibilityNodeInfo.AccessibilityAction action) {
         nodeInfo.removeAction(action);
   }
}
