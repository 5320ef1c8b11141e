/*
 * Routes a click to one of seven actions chosen by the type fixed at construction, casting the
 * stored object to what each case needs. Types 0 to 5 do the following: open the storage screen,
 * request a location, leave the wallpaper picker's second mode, forward a menu click and dismiss
 * its delegate, finish PrimeActivity, or open the app's store page. Any other type opens the
 * calculator from a ToolsAdapter.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.gn8.ad.billing.PrimeActivity;
import com.umeng.analytics.MobclickAgent;
import com.weather.widget.WidgetWeatherActivity;

import analytics.AnalyticsLogger;
import dialogs.ClickDelegate;
import app.overlay.ToolsAdapter;

import launcher.launcher.note.R;

import rounded.corners.roundcorner.AboutActivity;

/**
 *
 * 按类型分发的点击事件监听器
 * 类型 0：打开存储管理页面，并将事件发送到友盟
 *
 */
public final class StorageClickListener implements View.OnClickListener  {

    public final int mType;
    public final Object mConText;

    public StorageClickListener(Object conText,int type){
        mConText = conText;
        mType = type;
    }

    @Override
    public void onClick(View v) {
       switch (mType){
           case 0:
               Context context = (Context)mConText;
               // No NEW_TASK flag is set, so the context should be an Activity; two separate Umeng
               // events record the same click.
               context.startActivity(new Intent(context,StorageManageActivity.class));
               //友盟自定义事件
               MobclickAgent.onEvent(context, "sidebar_click_storage");
               MobclickAgent.onEvent(context, "new_click_sidebar_storage");
               break;
           case 1:
               WidgetWeatherActivity activity = ((WidgetWeatherActivity)mConText);
               activity.locationHelper.requestLocation();
               break;
           case 2:
               WallpaperPickerActivity wallpaper = (WallpaperPickerActivity)mConText;
               // This acts only while wallpaper.secondModeShown is true and sets it false at the end, so a
               // repeated click does nothing.
               if (wallpaper.secondModeShown) {
                   wallpaper.secondModeView1.setVisibility(View.GONE);
                   wallpaper.secondModeView2.setVisibility(View.GONE);
                   wallpaper.scrollContainer.scrollTo(0, 0);
                   wallpaper.secondModeHost.removeViewAt(0);
                   wallpaper.firstModeView.setVisibility(View.VISIBLE);
                   // Same steps as BatteryClickListener case 4, except that firstModeView3 is
                   // restored instead of firstModeView2.
                   wallpaper.firstModeView3.setVisibility(View.VISIBLE);
                   wallpaper.secondModeView3.setVisibility(View.GONE);
                   wallpaper.secondModeView4.setVisibility(View.GONE);
                   wallpaper.secondModeShown = false;
               }
               break;
           case 3:
               ClickDelegate ClickMenuDelegate = (ClickDelegate)mConText;
               View.OnClickListener OnClick =  ClickMenuDelegate.onClickListener;
               // The delegate's own listener is optional; the delegate is dismissed whether or not
               // one is set.
               if(OnClick != null){
                   OnClick.onClick(v);
               }
               ClickMenuDelegate.dismiss();
               break;
           case 4:
               ((PrimeActivity)mConText).finish();

               break;
           case 5:
               // The clicked view supplies the context for both starts and the toast, and NEW_TASK
               // lets the start work from it.
               Context Applicationcontext = v.getContext();
               AboutActivity About = (AboutActivity)mConText;
               String packageName = About.getPackageName();
               Intent intent = new Intent("android.intent.action.VIEW");
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               intent.setData(Uri.parse("market://details?id=" + packageName));

               // Try to launch the Play Store app explicitly.
               intent.setPackage("com.android.vending");

               try {
                   Applicationcontext.startActivity(intent);
               } catch (Exception ignored) {
                   // Try to launch any app store.
                   intent.setPackage(null);
                   try {
                       Applicationcontext.startActivity(intent);
                   } catch (Exception exception) {
                       // Shown only when both the Play Store start and the open start fail.
                       Toast.makeText(Applicationcontext, R.string.no_app_store, Toast.LENGTH_SHORT).show();
                   }
               }
               break;
         default:
               // Any type outside 0 to 5 lands here. The adapter's context serves the Umeng event,
               // opening the calculator and the analytics log with value calc.
               ToolsAdapter tools = (ToolsAdapter)mConText;
               MobclickAgent.onEvent(tools.context, "sidebar_click_tools");
               BubbleTextView.openCalculator(tools.context);
               AnalyticsLogger.logEvent(tools.context,"new_click_sidebar_tools_bar_para" ,"calc");
               break;
       }
    }
}
