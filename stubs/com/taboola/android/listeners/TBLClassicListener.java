// Stand-in for the Taboola SDK (com.taboola.android), which no registry serves here: the members the first commit
// calls. Nothing is fetched or shown: a unit's fetch answers its listener with a failure.
package com.taboola.android.listeners;

public abstract class TBLClassicListener {
    public void onEvent(int actionType, String data) {
    }

    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }

    /** True lets the SDK open the item's link itself. */
    public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic,
                               String customData) {
        return true;
    }

    public void onTaboolaWidgetOnTop() {
    }

    public void onUpdateContentCompleted() {
    }

    public void onResize(int height) {
    }
}
