/*
 * Working state of an MD5 computation: four 32-bit chaining words, a block buffer and a running
 * byte count.
 */
package app.tasks;

public final class Md5State {
    public boolean initialized = true;
    public final int[] state = new int[4];
    /**
     * 64 bytes is one 512-bit MD5 block.
     */
    public final byte[] buffer = new byte[64];
    public long byteCount;

    public Md5State() {
        // MD5 initial chaining values
        this.state[0] = 1732584193;
        // Words above 2^31-1 are stored as negative ints; only their bit patterns matter.
        this.state[1] = -271733879;
        this.state[2] = -1732584194;
        this.state[3] = 271733878;
        this.byteCount = 0L;
    }
}
