/*
 * IOException subclass that carries only a message and no cause.
 */
package app.image;

import java.io.IOException;

public final class DecodeException extends IOException {
    public DecodeException(String message) {
        super(message);
    }
}
