package transcode;

/** Missing from the first commit: a transcoder with the resource class that it takes and the one that it makes. */
public final class TranscoderEntry {
    /**
     * Raw classes: nothing here checks that the transcoder takes fromClass or makes toClass.
     */
    public final Class fromClass;
    public final Class toClass;
    public final BitmapTranscoder transcoder;

    public TranscoderEntry(Class fromClass, Class toClass, BitmapTranscoder transcoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.transcoder = transcoder;
    }
}
