package buffer;

/**
 * One buffer of the pool that ImageStreamReader kind 4 keeps (missing from the first commit, which only creates,
 * hands out and takes back these buffers): it holds nothing of its own until a reader fills it.
 */
public final class RecyclableBuffer {
}
