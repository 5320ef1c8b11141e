package stats;

/** One app's use in the usage list: how often it came to the front and for how long (ms). */
public final class AppUsage {
    public final String packageName;
    public final int useCount;
    /**
     * In milliseconds. A count may be above zero while the time is zero.
     */
    public final long useTime;

    public AppUsage(String packageName, int useCount, long useTime) {
        this.packageName = packageName;
        this.useCount = useCount;
        this.useTime = useTime;
    }
}
