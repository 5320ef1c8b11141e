package app.registry;

import app.resource.ResourceDecoder;

/** Missing from the first commit: a decoder with the data class that it reads (app.core.CompositeHandler kind 7 lists them). */
public final class DecoderEntry {
    /**
     * Raw types: nothing here checks that the decoder reads dataClass.
     */
    public final Class dataClass;
    public final ResourceDecoder decoder;

    public DecoderEntry(Class dataClass, ResourceDecoder decoder) {
        this.dataClass = dataClass;
        this.decoder = decoder;
    }
}
