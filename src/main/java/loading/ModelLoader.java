package loading;

/** Missing from the first commit: what app/loader/SourceLoaderFactory builds for a source (app/launcher/ui/TypedHolder kind 10 is one). */
public interface ModelLoader {
}
