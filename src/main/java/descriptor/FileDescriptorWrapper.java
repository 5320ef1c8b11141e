package descriptor;

import android.os.ParcelFileDescriptor;

/** A file descriptor that is read more than once (a header parser each time, then the decoder): provider hands it out from its start. */
public final class FileDescriptorWrapper {
    /**
     * Typed as Object, so callers must cast it to FileDescriptorProvider before calling acquire().
     */
    public final Object provider;

    public FileDescriptorWrapper(ParcelFileDescriptor descriptor) {
        this.provider = new FileDescriptorProvider(descriptor);
    }
}
