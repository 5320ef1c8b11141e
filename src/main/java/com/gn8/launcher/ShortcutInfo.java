package com.gn8.launcher;

import android.content.Intent;

/**
 * An app or shortcut icon on the desktop or the hotseat.
 */
public class ShortcutInfo extends ItemInfoWithIcon {
    public Intent intent;
    public Intent.ShortcutIconResource iconResource;
    /** The item type that the item had before an edit replaced its icon. */
    public int mDefaultItemType;
    public int status;

    public ShortcutInfo() {
    }

    public ShortcutInfo(ShortcutInfo info) {
        super(info);
        intent = info.intent == null ? null : new Intent(info.intent);
        iconResource = info.iconResource;
        mDefaultItemType = info.mDefaultItemType;
        status = info.status;
    }

    public boolean hasStatusFlag(int flag) {
        return (status & flag) != 0;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}
