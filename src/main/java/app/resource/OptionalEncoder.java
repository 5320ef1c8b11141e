/*
 * ResourceEncoder that also reports an int encode strategy for the given options.
 */
package app.resource;

public interface OptionalEncoder extends ResourceEncoder {
    int getEncodeStrategy(DecodeOptions options);
}
