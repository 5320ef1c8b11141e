/*
 * Backs a RecyclerView list of apps that can be ticked, keeping the ticked package names in the
 * "pref_show_badge_app" preference as one semicolon-separated string. The constructor loads that
 * string into an in-memory list. Each bind sets a row's checkbox from that list, and each checkbox
 * change goes through saveBadgeAppSelection, which rewrites the whole preference. When isMoreApps
 * is false, an extra last row either opens SetMoreAppsShowBadgeActivity, if the notification
 * listener service is enabled, or shows a dialog asking for notification access. The host passes
 * in the gating activity and the guide animation through the setters.
 */
package com.gn8.launcher.appbadge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.LauncherUtils;

import listener.OpenAccessSettingsListener;

import com.gn8.launcher.AppInfo;
import com.gn8.launcher.Utilities;
import com.gn8.launcher.setting.LauncherPrefs;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

import analytics.AnalyticsLogger;

import themefile.ThemeFileUtils;

public final class BadgeAppListAdapter extends RecyclerView.Adapter {
    
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to it show up here
     * after the next notify.
     */
    private final List<AppInfo> mApps;
    /**
     * Chooses which row layout onCreateViewHolder inflates; it starts false, which gives
     * badge_item_pro.
     */
    private boolean isCharge;
    private final boolean isMoreApps;
    private final Context mContext;
    /**
     * Ticked package names in the order they were ticked, loaded from the preference and then kept
     * in step with it on every checkbox change.
     */
    private final ArrayList<String> mSelectedPkgs = new ArrayList<>();
    
    private GuideAnimToast mGuideAnimToast;
    /**
     * Kept weakly so the adapter does not hold the activity alive; it stays null until setActivity
     * is called, and then row clicks are not gated.
     */
    private WeakReference<Activity> mActivityWeakRef;
    private NotificationAccessGuideAnimManager mGuideAnimManager;

    public BadgeAppListAdapter(Context context, ArrayList<AppInfo> items, boolean isMoreApps) {
        mContext = context;
        this.isMoreApps = isMoreApps;
        mApps = items;
        String str = LauncherPrefs.getStringCustomDefault(context, "pref_show_badge_app", "");
        if (!TextUtils.isEmpty(str)) {
            // Java's split drops trailing empty strings, so a stored "a;b;" gives just "a" and
            // "b", which matches the trailing separator that saveBadgeAppSelection always writes.
            String[] split = str.split(";");
            for (int i = 0; i < split.length; i++) {
                mSelectedPkgs.add(split[i]);
            }
        }
    }
    
    @Override
    public int getItemCount() {
        if (isMoreApps) {
            return mApps.size();
        } else {
            // Counts one extra row for the more-apps entry, so 5 apps give 6 rows.
            return mApps.size() + 1;
        }
    }
    
    public void updateChargeState(boolean charge) {
        // Notifies only on a real change, which avoids a full rebind when the state is set to the
        // same value.
        if (isCharge != charge) {
            isCharge = charge;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = isCharge ? LayoutInflater.from(mContext).inflate(R.layout.badge_item, parent, false)
                : LayoutInflater.from(mContext).inflate(R.layout.badge_item_pro, parent, false);
        return new BadgeAppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BadgeAppViewHolder viewHolder = (BadgeAppViewHolder) holder;
        if (isMoreApps) {
            AppInfo info = mApps.get(position);
            
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the activity has been collected, get() returns null, instanceof fails,
                    // and the click is ignored.
                    if (mActivityWeakRef != null) {
                        Activity activity = mActivityWeakRef.get();
                        if (activity instanceof DefaultBadgeAppsActivity && !ThemeFileUtils.isActivityBlocked(activity)) {
                            // performClick toggles the checkbox, which fires the listener set
                            // below and so saves the selection.
                            viewHolder.mCheckBox.performClick();
                        }
                    } else {
                        viewHolder.mCheckBox.performClick();
                    }
                }
            });
            
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
            viewHolder.mToMoreIcon.setVisibility(View.GONE);
            
            Bitmap iconBitmap = info.iconBitmap;
            // A recycled bitmap cannot be drawn, so only a live one is set on the icon.
            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                viewHolder.mAppIcon.setImageBitmap(info.iconBitmap);
            }
            viewHolder.mAppName.setText(info.title);
            // Clears the old listener first so that restoring the checked state for this position
            // does not save a change for whichever app this reused holder showed before.
            viewHolder.mCheckBox.setOnCheckedChangeListener(null);
            
            ComponentName componentName = info.componentName;
            if (componentName != null) {
                String pkgName = componentName.getPackageName();
                if (mSelectedPkgs != null && !mSelectedPkgs.isEmpty()) {
                    viewHolder.mCheckBox.setChecked(mSelectedPkgs.contains(pkgName));
                } else {
                    viewHolder.mCheckBox.setChecked(false);
                }
            }
            
            // The listener captures this row's AppInfo, so a toggle always saves the app now shown
            // in this holder.
            viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    saveBadgeAppSelection(isChecked, info);
                }
            });
        } else {
            // The extra last row opens the screen for choosing more apps
            if (position == mApps.size()) {
            
                // When Utilities.ATLEAST_JB_MR2 is false, this row is hidden but is still counted
                // by getItemCount.
                if (!Utilities.ATLEAST_JB_MR2) {
                    viewHolder.itemView.setVisibility(View.GONE);
                }
                viewHolder.mAppIcon.setImageResource(R.drawable.icon_more_apps);
                viewHolder.mAppName.setText(R.string.to_set_more_badge_app_text);
                viewHolder.mCheckBox.setVisibility(View.GONE);
                viewHolder.mToMoreIcon.setVisibility(View.VISIBLE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mActivityWeakRef != null) {
                            Activity activity = mActivityWeakRef.get();
                            if (activity instanceof DefaultBadgeAppsActivity && !ThemeFileUtils.isActivityBlocked(activity)) {
                                // Opening the more-apps screen requires the notification listener
                                // service to be enabled; otherwise the access dialog is shown
                                // instead.
                                if (LauncherUtils.isNotificationListenerServiceEnabled(mContext)) {
                                    SetMoreAppsShowBadgeActivity.startMoreAppsActivity(mContext,
                                            mApps);
                                } else {
                                    showAccessDialog();
                                }
                            }
                        } else {
                            if (LauncherUtils.isNotificationListenerServiceEnabled(mContext)) {
                                SetMoreAppsShowBadgeActivity.startMoreAppsActivity(mContext,
                                        mApps);
                            } else {
                                showAccessDialog();
                            }
                        }
                    }
                });
                
                // Returning here keeps the app binding below from running, since
                // mApps.get(mApps.size()) would throw IndexOutOfBoundsException.
                return;
            }
            
            // Same binding as in the isMoreApps branch, for the positions below mApps.size().
            AppInfo info = mApps.get(position);
            
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivityWeakRef != null) {
                        Activity activity = mActivityWeakRef.get();
                        if (activity instanceof DefaultBadgeAppsActivity && !ThemeFileUtils.isActivityBlocked(activity)) {
                            viewHolder.mCheckBox.performClick();
                        }
                    } else {
                        viewHolder.mCheckBox.performClick();
                    }
                }
            });
    
            viewHolder.mCheckBox.setVisibility(View.VISIBLE);
            viewHolder.mToMoreIcon.setVisibility(View.GONE);
            
            Bitmap iconBitmap = info.iconBitmap;
            if (iconBitmap != null && !iconBitmap.isRecycled()) {
                viewHolder.mAppIcon.setImageBitmap(info.iconBitmap);
            }
            viewHolder.mAppName.setText(info.title);
            viewHolder.mCheckBox.setOnCheckedChangeListener(null);
    
            ComponentName componentName = info.componentName;
            if (componentName != null) {
                String pkgName = componentName.getPackageName();
                if (mSelectedPkgs != null && !mSelectedPkgs.isEmpty()) {
                    viewHolder.mCheckBox.setChecked(mSelectedPkgs.contains(pkgName));
                } else {
                    viewHolder.mCheckBox.setChecked(false);
                }
            }
    
            viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    saveBadgeAppSelection(isChecked, info);
                }
            });
        }
    }
    
    /**
     * Looks up the row's views once per inflated row, by id, in whichever of the two layouts was
     * inflated.
     */
    public static final class BadgeAppViewHolder extends RecyclerView.ViewHolder {
    
        final ImageView mAppIcon;
        final ImageView mToMoreIcon;
        final TextView mAppName;
        final CheckBox mCheckBox;
        final View mLine;
        
        public BadgeAppViewHolder(View view) {
            super(view);
            mAppIcon = view.findViewById(R.id.iv_app_icon);
            mAppName = view.findViewById(R.id.tv_app_name);
            mToMoreIcon = view.findViewById(R.id.iv_to_more_apps);
            mCheckBox = view.findViewById(R.id.cb_badge_app);
            mLine = view.findViewById(R.id.line);
        }
    }
    
    /**
     * Updates the in-memory selection and then rewrites the whole preference. Package names are
     * deduplicated, so checking the same app twice stores it once. The preference is written each
     * time, empty once the last app is unticked. A failed write is logged, and the in-memory
     * list keeps the change.
     */
    private void saveBadgeAppSelection(boolean checked, AppInfo info) {
        ComponentName componentName = info.componentName;
        if (componentName != null) {
            String packageName = componentName.getPackageName();
            if (checked) {
                if (!mSelectedPkgs.contains(packageName)) {
                    mSelectedPkgs.add(packageName);
                }
            } else {
                if (mSelectedPkgs.contains(packageName)) {
                    mSelectedPkgs.remove(packageName);
                }
            }
            
            {
                // Writes every selected package followed by ";", so ticking a, then b, then
                // unticking a stores "b;".
                StringBuffer sb = new StringBuffer();
                for (String pkg : mSelectedPkgs) {
                    sb.append(pkg).append(";");
                }
                String show_badge_pkgs = sb.toString();
                try {
                    LauncherPrefs.putString(mContext, "pref_show_badge_app", show_badge_pkgs);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    private void showAccessDialog() {
        // The dialog uses the theme mode from AnalyticsLogger, and its positive button gets this
        // adapter through OpenAccessSettingsListener.
        new MaterialAlertDialogBuilder(mContext, AnalyticsLogger.getThemeMode(mContext))
                .setMessage(R.string.access_notification_dialog_message)
                .setPositiveButton(R.string.access_notification_dialog_positive, new
                        OpenAccessSettingsListener(BadgeAppListAdapter.this))
                .show();
    }
    
    public void openNotificationAccessSettings() {
        Toast.makeText(mContext, R.string.access_notification_toast,
                Toast.LENGTH_LONG).show();
        // The context given to the constructor has to be an Activity for this call, because it is
        // cast here for startActivityForResult.
        Activity act = (Activity) mContext;
        try {
            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The result comes back to that activity's onActivityResult under request code 1234.
            act.startActivityForResult(intent, 1234);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The guide starts whether or not the settings screen opened, and the manager takes
        // precedence over the toast; with neither set, no guide is shown.
        if (mGuideAnimManager != null) {
            mGuideAnimManager.startAddGuideView();
        } else {
            if (mGuideAnimToast != null) {
                mGuideAnimToast.startAddGuideView();
            }
        }
    }
    
    /**
     * Once this is set, row clicks act only while the activity is a live DefaultBadgeAppsActivity
     * that ThemeFileUtils does not report as blocked.
     */
    public void setActivity(Activity activity) {
        mActivityWeakRef = new WeakReference<>(activity);
    }
    
    /**
     * Used only when no guide animation manager has been set.
     */
    public void setGuideAnimToast(GuideAnimToast guideAnimToast) {
        mGuideAnimToast = guideAnimToast;
    }
    
    /**
     * Takes precedence over the guide toast in openNotificationAccessSettings.
     */
    public void setGuideAnimManager(NotificationAccessGuideAnimManager guideAnimManager) {
        mGuideAnimManager = guideAnimManager;
    }
}
