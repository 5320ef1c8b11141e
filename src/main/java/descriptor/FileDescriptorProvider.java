package descriptor;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

/** Hands out a file descriptor read again from its start: each acquire() seeks it back to offset 0. */
public final class FileDescriptorProvider {
    private final ParcelFileDescriptor descriptor;

    public FileDescriptorProvider(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public ParcelFileDescriptor acquire() {
        try {
            // Rewinds the one shared descriptor so that each reader starts at byte 0. This also
            // moves the offset for anyone else still holding it.
            Os.lseek(descriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            // A failed seek becomes an unchecked exception, so callers have no exception to
            // declare.
            throw new IllegalStateException(e);
        }
        return descriptor;
    }
}
