package chars;

/** Missing from the first commit: the hexadecimal digits that keys are written with (app/launcher/ui/TypedHolder loads them). */
public final class Chars {
    /**
     * Index i gives the digit for value i, lowercase only.
     */
    public static final char[] CHARS = "0123456789abcdef".toCharArray();

    private Chars() {
    }
}
