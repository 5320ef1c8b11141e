package listutil;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronLog;

import java.util.ArrayList;

/**
 * Fills the list of hue anchors (degrees) that the icon backs are matched against.
 */
public final class HueIndexHelper {
    private HueIndexHelper() {
    }

    /**
     * This appends first, then each of more in order. An empty more adds only first, and
     * duplicates are kept.
     */
    public static void addIndexes(int first, ArrayList<Integer> indexes, int... more) {
        indexes.add(first);
        for (int index : more) {
            indexes.add(index);
        }
    }

    /** Ends the message with the ad's info and writes it to the SDK's log channel. */
    public static void appendAndLog(StringBuilder message, AdInfo adInfo, IronLog log) {
        // append changes the caller's builder itself, so it still ends with the ad info
        // afterwards.
        log.info(message.append(adInfo).toString());
    }
}
