package app.load;

import java.io.IOException;

/** What a stream read ended on: the IOException that it caught, null where it read to its end. */
public final class LoadResult {
    /**
     * Stays null unless a read failed; check it before using the data.
     */
    public IOException exception;
}
