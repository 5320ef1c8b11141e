/*
 * Robolectric tests that post and remove notifications through NotificationListener and check the
 * badge counts the launcher shows on desktop icons, all-apps icons and folder icons. Each test
 * installs the shared app set, starts a launcher and stores a semicolon-separated package list
 * under "pref_show_badge_app", which picks the apps whose notifications are counted. It then posts
 * notifications built by a helper whose identity differs only by package and id. Counts are read
 * from BubbleTextView.mBadgeCount, or for a folder from its private BadgeInfo field through
 * reflection.
 */
package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import com.gn8.launcher.badge.BadgeInfo;
import com.gn8.launcher.folder.FolderIcon;
import com.gn8.launcher.notification.NotificationListener;
import com.gn8.launcher.setting.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BadgesTest {
    /**
     * Builds a notification on the "chat" channel and wraps it with the package as both package
     * and posting package; the id is what tells two notifications of one app apart.
     */
    private static StatusBarNotification notification(String packageName, int id) {
        Notification notification = new Notification.Builder(org.robolectric.RuntimeEnvironment.getApplication(), "chat").build();
        // Arguments in order: package, posting package, id, no tag, uid 10001, pid 0, the
        // notification, the current process's user, no group override, post time 0.
        return new StatusBarNotification(packageName, packageName, id, null, 10001, 0, notification,
                Process.myUserHandle(), null, 0);
    }

    /** The badge count of the all-apps icon at this position, once all apps is laid out. */
    private static int allAppsBadge(Launcher launcher, int position) {
        // All-apps items are only reachable as view holders once the list is measured and laid
        // out; without this, findViewHolderForAdapterPosition has nothing to return.
        androidx.recyclerview.widget.RecyclerView list = launcher.getAppsView().getRecyclerView();
        // A fixed 720 by 1280 exact size gives the same layout on every run, so adapter position 4
        // always gets a bound view.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return ((BubbleTextView) list.findViewHolderForAdapterPosition(position).itemView).mBadgeCount;
    }

    @Test
    public void postedNotificationsCountOnTheIconsOfTheAppsChosenForBadgesAndGoWhenRemoved() {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        // Only Music and Maps are chosen, so the Notes notification below must leave Notes at
        // zero.
        LauncherPrefs.putString(launcher, "pref_show_badge_app", "com.example.music;com.example.maps;");
        CellLayout screen = (CellLayout) launcher.getWorkspace().getChildAt(0);
        BubbleTextView music = (BubbleTextView) screen.getChildAt(0, 0);
        BubbleTextView notes = (BubbleTextView) screen.getChildAt(1, 0);
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);

        StatusBarNotification first = notification("com.example.music", 1);
        StatusBarNotification second = notification("com.example.music", 2);
        listener.onNotificationPosted(first);
        listener.onNotificationPosted(second);
        // The second notification is posted twice with the same id; Music must still show 2, not
        // 3, so a repost replaces rather than adds.
        listener.onNotificationPosted(second);
        listener.onNotificationPosted(notification("com.example.notes", 1));
        assertEquals(2, music.mBadgeCount);
        assertEquals(0, notes.mBadgeCount);
        // The all-apps icon at adapter position 4 is expected to carry the same count as Music's
        // desktop icon.
        launcher.showAppsView(true, false);
        assertEquals(2, allAppsBadge(launcher, 4));

        // Removing one of Music's two notifications drops it to 1, and removing the other drops
        // both the desktop and all-apps icons to 0.
        listener.onNotificationRemoved(first);
        assertEquals(1, music.mBadgeCount);
        listener.onNotificationRemoved(second);
        assertEquals(0, music.mBadgeCount);
        assertEquals(0, allAppsBadge(launcher, 4));
    }

    /**
     * Reads the folder's private mBadgeInfo by reflection and returns its notification count.
     */
    private static int folderBadge(FolderIcon icon) throws ReflectiveOperationException {
        java.lang.reflect.Field badge = FolderIcon.class.getDeclaredField("mBadgeInfo");
        badge.setAccessible(true);
        return ((BadgeInfo) badge.get(icon)).getNotificationCount();
    }

    @Test
    public void theAppsOfAFolderNeverOpenedCountTheirOwnAndItsIconAddsThemUpAlsoOnANewStart() throws Exception {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        LauncherPrefs.putString(launcher, "pref_show_badge_app", "com.example.music;com.example.notes;");
        CellLayout screen = (CellLayout) launcher.getWorkspace().getChildAt(0);
        // Notes (cell 1,0) is held 600 ms over Music (0,0) and dropped, which makes a folder at
        // (0,0) holding Music then Notes.
        DragAndDropTest.dragTo(launcher, screen.getChildAt(1, 0), DragAndDropTest.cellCenter(launcher, screen, 0, 0), 600);
        // The system binds the listener, which shows the notifications to the Launchers made later too.
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        // Connecting first lets the listener act as the bound service that launchers started later
        // can query.
        listener.onListenerConnected();
        try {
            for (StatusBarNotification posted : new StatusBarNotification[]{notification("com.example.music", 1),
                    notification("com.example.music", 2), notification("com.example.notes", 1)}) {
                // Registering each notification as active lets a newly started launcher read it
                // back; onNotificationPosted updates the launcher already running.
                shadowOf(listener).addActiveNotification(posted);
                listener.onNotificationPosted(posted);
            }
            // Pass 0 checks the launcher that made the folder; pass 1 checks a freshly started
            // one, which must rebuild the same counts from the active notifications: Music 2 plus
            // Notes 1 gives the folder 3.
            for (int start = 0; start < 2; start++) {
                FolderIcon folder = (FolderIcon) screen.getChildAt(0, 0);
                assertEquals(2, ((BubbleTextView) folder.getFolder().getItemViews().get(0)).mBadgeCount);
                assertEquals(1, ((BubbleTextView) folder.getFolder().getItemViews().get(1)).mBadgeCount);
                assertEquals(3, folderBadge(folder));
                // The screen is fetched again because the new launcher builds new views.
                launcher = LauncherTest.startLauncher();
                screen = (CellLayout) launcher.getWorkspace().getChildAt(0);
            }
        } finally {
            // Disconnecting in finally keeps the connected listener from carrying into other tests
            // even when an assertion fails.
            listener.onListenerDisconnected();
        }
    }

    @Test
    public void aFolderAddsTheCountOfAnAppThatGoesInAndLosesThatOfOneTakenOut() throws Exception {
        LauncherTest.installApps(LauncherTest.APPS);
        Launcher launcher = LauncherTest.startLauncher();
        LauncherPrefs.putString(launcher, "pref_show_badge_app", "com.example.music;com.example.notes;com.example.phone;");
        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        for (StatusBarNotification posted : new StatusBarNotification[]{notification("com.example.music", 1),
                notification("com.example.music", 2), notification("com.example.notes", 1),
                notification("com.example.phone", 1), notification("com.example.phone", 2)}) {
            listener.onNotificationPosted(posted);
        }
        CellLayout screen = (CellLayout) launcher.getWorkspace().getChildAt(0);
        DragAndDropTest.dragTo(launcher, screen.getChildAt(1, 0), DragAndDropTest.cellCenter(launcher, screen, 0, 0), 600);
        FolderIcon folder = (FolderIcon) screen.getChildAt(0, 0);
        assertEquals(3, folderBadge(folder)); // a new folder of Music (2) and Notes (1)
        // Phone is dropped on the folder with no hold and joins it, adding its 2: 3 + 2 = 5.
        DragAndDropTest.dragTo(launcher, screen.getChildAt(2, 0), DragAndDropTest.cellCenter(launcher, screen, 0, 0), 0);
        assertEquals(5, folderBadge(folder)); // Phone (2) dropped in

        // The open folder's second item, Notes, is dragged out to cell (3,4), so the folder loses
        // its 1: 5 - 1 = 4.
        DragAndDropTest.dragTo(launcher, FolderTest.open(launcher, folder).getItemViews().get(1), DragAndDropTest.cellCenter(launcher, screen, 3, 4), 0);
        assertEquals(4, folderBadge(folder)); // Notes (1) taken out
    }
}
