/*
 * Serves two roles chosen by kind. Kinds 0 and 2 and the default case (kinds other than 0 and 2)
 * are item operators: kind 0 reapplies shortcut icons from a HashSet of updated infos, kind 2
 * refreshes pending widgets listed in an ArrayList, and the default case rebinds widgets held by a
 * deferred widget refresh. Kind 1 is a billing listener that records prime status on the launcher
 * from purchase updates. The single Object field holds a HashSet, an ArrayList, a deferred refresh
 * or a WeakReference to the launcher, depending on kind.
 */
package com.gn8.launcher;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.billingclient.api.q_2;
import com.gn8.launcher.graphics.PreloadIconDrawable;
import com.gn8.launcher.setting.LauncherPrefs;

import billing.BillingSetupListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

final class Workspace$31 implements BillingSetupListener, Workspace$ItemOperator {
    // Selects which of the operations this instance performs; 1 is the billing listener.
    public final int kind;
    final Object val$updates;

    public Workspace$31(Launcher launcher) {
        this.kind = 1;
        // Held weakly so this listener does not keep the launcher alive; onPurchasesUpdated
        // returns early once it has been collected.
        this.val$updates = new WeakReference<>(launcher);
    }

    public Workspace$31(Object obj, int i) {
        this.kind = i;
        this.val$updates = obj;
    }

    @Override
    public boolean evaluate(View view, ItemInfo itemInfo) {
        switch (this.kind) {
            case 0:
                if ((itemInfo instanceof ShortcutInfo) && (view instanceof BubbleTextView) && ((HashSet) this.val$updates).contains(itemInfo)) {
                    ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo;
                    BubbleTextView bubbleTextView = (BubbleTextView) view;
                    Drawable textViewIcon = Workspace.getTextViewIcon(bubbleTextView);
                    boolean z = textViewIcon instanceof PreloadIconDrawable;
                    boolean z2 = false;
                    // z2 is true only while the icon still shows a preload drawable that has not
                    // completed.
                    if (z && ((PreloadIconDrawable) textViewIcon).hasNotCompleted()) {
                        z2 = true;
                    }
                    // Status flag 3 is compared with the preload state: when they disagree the
                    // icon is reapplied with true, otherwise with false. Example: flag set but
                    // preload finished gives true.
                    if (shortcutInfo.hasStatusFlag(3) != z2) {
                        bubbleTextView.applyFromShortcutInfo(shortcutInfo, true);
                        return false;
                    } else {
                        bubbleTextView.applyFromShortcutInfo(shortcutInfo, false);
                        return false;
                    }
                }
                return false;
            case 2:
                // Only pending widget views whose info is in the list are changed.
                if ((view instanceof PendingAppWidgetHostView) && ((ArrayList) this.val$updates).contains(itemInfo)) {
                    ((LauncherAppWidgetInfo) itemInfo).installProgress = 100;
                    ((PendingAppWidgetHostView) view).applyState();
                    return false;
                }
                return false;
            default:
                if (view instanceof PendingAppWidgetHostView) {
                    Workspace$DeferredWidgetRefresh deferredWidgetRefresh = (Workspace$DeferredWidgetRefresh) this.val$updates;
                    if (Workspace$DeferredWidgetRefresh.getInfos(deferredWidgetRefresh).contains(itemInfo)) {
                        Workspace workspace = deferredWidgetRefresh.this$0;
                        // The pending view is removed first, then the widget is bound again from
                        // the same info.
                        workspace.mLauncher.removeItem(view, itemInfo, false);
                        workspace.mLauncher.bindAppWidget((LauncherAppWidgetInfo) itemInfo);
                    }
                }
                return false;
        }
    }

    @Override
    public void onBillingClientSetupFinished() {
    }

    @Override
    public void onPurchasesUpdated(ArrayList arrayList) {
        Launcher launcher = (Launcher) ((WeakReference) this.val$updates).get();
        if (launcher == null) {
            return;
        }
        // A null list changes nothing, not even the stored is_sub_user value.
        if (arrayList != null) {
            boolean z = false;
            for (int i = 0; i < arrayList.size(); i++) {
                q_2 purchase = (q_2) arrayList.get(i);
                // The one-time key both stores is_purchased and sets mIsPrimeUser.
                if (purchase.a().contains("note_8_launcher_prime_key_one_time_pay")) {
                    LauncherPrefs.putBoolean(launcher, "is_purchased", true);
                    launcher.mIsPrimeUser = true;
                }
                // Any of the three subscription keys or the prime key sets mIsPrimeUser and marks
                // that a subscription was seen; mIsPrimeUser is only ever set to true here, never
                // cleared.
                if (purchase.a().contains("note_launcher_subs_per_month") || purchase.a().contains("note_launcher_subs_per_half_year") || purchase.a().contains("note_launcher_subs_per_year") || purchase.a().contains("note_8_launcher_prime_key")) {
                    launcher.mIsPrimeUser = true;
                    z = true;
                }
            }
            // Written once after the loop: true if any purchase matched a subscription key, so an
            // empty list stores false.
            LauncherPrefs.putBoolean(launcher, "is_sub_user", z);
        }
    }
}
