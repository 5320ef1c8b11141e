/*
 * Builds one of three model loaders chosen by type: 0 wraps a ByteBuffer in a BufferHolder, 1
 * wraps params in a TypedHolder of kind 10, and any other value wraps a ParcelFileDescriptor.
 * getDataClass reports the matching data class, except that type 1 throws
 * UnsupportedOperationException there.
 */
package app.loader;

import android.os.ParcelFileDescriptor;

import java.nio.ByteBuffer;

import app.launcher.ui.TypedHolder;
import loading.FileDescriptorWrapper;
import loading.ModelLoader;
import loading.ModelLoaderFactory;

public final class SourceLoaderFactory implements ModelLoaderFactory {

    public final int type;

    public SourceLoaderFactory(int type) {
        this.type = type;
    }

    @Override
    public final Class getDataClass() {
        switch (type) {
            case 0:
                return ByteBuffer.class;
            case 1:
                throw new UnsupportedOperationException("Not implemented");
            default:
                return ParcelFileDescriptor.class;
        }
    }

    @Override
    public final ModelLoader buildLoader(Object params) {
        switch (type) {
            case 0:
                // params is cast to the class getDataClass names, so an object of any other type
                // throws ClassCastException.
                return new BufferHolder((ByteBuffer) params);
            case 1:
                return new TypedHolder(params, 10);
            default:
                return new FileDescriptorWrapper((ParcelFileDescriptor) params);
        }
    }
}
