/*
 * Sorts names, themes and files with MultiComparator built for kinds 4, 1, 2 and 7, and checks the
 * order each produces.
 */
package app.util3;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.ThemeItem;
import org.junit.Test;

/** MultiComparator's orders, one kind each. */
public class MultiComparatorTest {
    @Test
    public void dayNamesSortByTheirDayAndOtherNamesByText() {
        List<String> names = new ArrayList<>(Arrays.asList("calendar_10", "today_3", "calendar_2", "calendar_x", "today_12"));
        names.sort(new MultiComparator(4));
        // Numeric suffixes compare as numbers, so calendar_2 precedes calendar_10, and the
        // non-numeric calendar_x follows the numbered calendar names.
        assertEquals(Arrays.asList("calendar_2", "calendar_10", "calendar_x", "today_3", "today_12"), names);
    }

    @Test
    public void newestThemesComeFirst() {
        ThemeItem low = new ThemeItem(), high = new ThemeItem();
        low.lastModified = 1_000L;
        // This value exceeds Integer.MAX_VALUE, so the newest-first order must hold for long
        // timestamps too.
        high.lastModified = 5_000_000_000_000L;
        List<ThemeItem> themes = new ArrayList<>(Arrays.asList(low, high));
        themes.sort(new MultiComparator(1));
        assertEquals(Arrays.asList(high, low), themes);
    }

    @Test
    public void filesSortDirectoriesFirstOrNewestFirst() throws Exception {
        File dir = Files.createTempDirectory("sort").toFile();
        File a = new File(dir, "a"), b = new File(dir, "b"), c = new File(dir, "c");
        Files.write(a.toPath(), new byte[1]);
        b.mkdir();
        Files.write(c.toPath(), new byte[1]);
        a.setLastModified(1_000_000L);
        b.setLastModified(2_000_000L);
        c.setLastModified(3_000_000L);

        List<File> files = new ArrayList<>(Arrays.asList(c, a, b));
        files.sort(new MultiComparator(2));
        // Kind 2 puts the directory b ahead of the files a and c. Kind 7 gives c, b, a, which
        // matches decreasing modification time and ignores that b is a directory.
        assertEquals(Arrays.asList(b, a, c), files);
        files.sort(new MultiComparator(7));
        assertEquals(Arrays.asList(c, b, a), files);
    }
}
