package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.sidebar.viewholder.NewsViewHolder;
import com.welrovan.sidebar.view.StorageCustomImageView;
import com.welrovan.sidebar.view.StorageMemoryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.theme.LauncherUtils;
import launcher.launcher.note.R;

@RunWith(RobolectricTestRunner.class)
public class SidebarCardsTest {

    /** The news card asks Taboola for its unit as the panel builds it; nothing comes, so its fail view shows. */
    @Test
    public void theNewsCardShowsItsFailViewWhenNoNewsCome() {
        Context context = RuntimeEnvironment.getApplication();
        View itemView = LayoutInflater.from(context).inflate(R.layout.sidebar_taboola_item, new LinearLayout(context), false);
        NewsViewHolder news = new NewsViewHolder(context, itemView);
        assertEquals(View.VISIBLE, news.progressBar.getVisibility());
        assertEquals(news.container, news.scrollView.targetView);

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, news.failView.getVisibility());
        assertEquals(View.GONE, news.progressBar.getVisibility());
        assertEquals(View.GONE, news.scrollView.getVisibility());
        assertEquals(-1L, news.lastLoadTime);
    }

    /** The storage card's ring turns from the high colour to the middle one past half, to the low one past three quarters. */
    @Test
    public void theStorageRingColourFollowsTheUsedShare() {
        Context context = RuntimeEnvironment.getApplication();
        StorageCustomImageView ring = new StorageCustomImageView(context, null);
        int[][] cases = {{180, R.color.battery_hight_color}, {181, R.color.battery_middle_color},
                {270, R.color.battery_middle_color}, {271, R.color.battery_low_color}};
        for (int[] c : cases) {
            ring.setSweepAngle(c[0]);
            assertEquals(context.getColor(c[1]), ring.paint.getColor());
            assertEquals(c[0], ring.progress);
        }
    }

    /** The storage and memory card: the storage labels keep the data partition's sizes, and the memory task writes
     * the memory's to the memory labels. */
    @Test
    public void theStorageAndMemoryCardShowsEachOnItsOwnLabels() throws Exception {
        StorageMemoryView card = new StorageMemoryView(RuntimeEnvironment.getApplication(), null);
        card.updateStorageInfo();
        card.updateTask.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LauncherUtils.formatFileSize(card.usedBytes), card.binding.usedText.getText().toString());
        assertEquals("/ " + LauncherUtils.formatFileSize(card.totalBytes), card.binding.totalText.getText().toString());
        assertEquals("/ " + LauncherUtils.formatFileSize(LauncherUtils.getTotalMemory()),
                card.binding.memoryTotalText.getText().toString());
    }

    /** The uninstaller's size order puts the largest app first. */
    @Test
    public void theUninstallerSizeOrderPutsTheLargestAppFirst() {
        java.util.ArrayList<AppInfo2> apps = new java.util.ArrayList<>();
        for (long size : new long[]{5, 3000000000L, 0, 70}) {
            AppInfo2 app = new AppInfo2();
            app.size = size;
            apps.add(app);
        }
        java.util.Collections.sort(apps, new SizeDescComparator());
        long[] sorted = new long[apps.size()];
        for (int i = 0; i < sorted.length; i++) sorted[i] = apps.get(i).size;
        org.junit.Assert.assertArrayEquals(new long[]{3000000000L, 70, 5, 0}, sorted);
    }
}
