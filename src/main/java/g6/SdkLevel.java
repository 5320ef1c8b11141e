package g6;

/**
 * The platform's API level, read by reflection from android.os.Build.VERSION.SDK_INT; null where
 * there is no such field (a plain JVM).
 */
public final class SdkLevel {
    public static final Integer value = read();

    private static Integer read() {
        try {
            // Catches Throwable, so a missing class or field (as on a plain JVM) reads as null.
            Object level = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            // A value that is not an Integer also reads as null.
            return level instanceof Integer ? (Integer) level : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
