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
    /** A promise icon: the app is being installed, and its icon waits on the desktop (status flag). */
    public static final int FLAG_AUTOINSTALL_ICON = 2;
    /** The install of a promise icon's app is under way (status flag). */
    public static final int FLAG_INSTALL_SESSION_ACTIVE = 4;
    /** The install's progress, 0 to 100, while the item is a promise icon. */
    public int installProgress;

    public ShortcutInfo() {
    }

    public ShortcutInfo(ShortcutInfo info) {
        super(info);
        // The intent is copied, so changing the copy's intent leaves the original's alone;
        // iconResource is shared between both.
        intent = info.intent == null ? null : new Intent(info.intent);
        iconResource = info.iconResource;
        mDefaultItemType = info.mDefaultItemType;
        status = info.status;
        installProgress = info.installProgress;
    }

    public boolean hasStatusFlag(int flag) {
        // True if any bit of flag is set: FLAG_AUTOINSTALL_ICON | FLAG_INSTALL_SESSION_ACTIVE
        // matches either one.
        return (status & flag) != 0;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}
