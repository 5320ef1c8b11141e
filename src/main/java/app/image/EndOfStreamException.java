package app.image;

import java.io.IOException;

/** Thrown by a header reader that reaches the end of its data (missing from the first commit). */
public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        // The message is fixed, so only the type marks the data's end.
        super("Unexpectedly reached end of a file");
    }
}
