/*
 * Declares an abstract transcoder type that adds nothing to ResourceTranscoderBase.
 */
package app.launcher.transcode;

public abstract class ResourceTranscoder extends ResourceTranscoderBase {
}
