/*
 * Wraps a source so that each read runs between the timeout's enter and exit. A failure becomes
 * the timeout exception if the watchdog has already fired. close never calls enter, so closing is
 * not timed, and its exit calls only remove a node that is still queued.
 */
package stream;

import java.io.IOException;

public final class AsyncSource implements Source {
   public final AsyncTimeout timeout;
   public final Source source;

   public AsyncSource(StreamTimeout timeout, StreamSource source) {
      this.timeout = timeout;
      this.source = source;
   }

   @Override
   public long read(Buffer sink, long byteCount) throws IOException {
      AsyncTimeout timeout = this.timeout;
      timeout.enter();
      long read;
      try {
         try {
            // Bytes read are appended to sink before exit runs, so they stay in sink even when
            // exit then throws.
            read = this.source.read(sink, byteCount);
         } catch (IOException e) {
            throw timeout.cancelScheduled() ? timeout.newTimeoutException(e) : e;
         }
      } catch (Throwable e) {
         timeout.exit(false);
         throw e;
      }
      // A read that succeeded still throws here if the watchdog fired while it ran.
      timeout.exit(true);
      return read;
   }

   @Override
   public void close() throws IOException {
      AsyncTimeout timeout = this.timeout;
      try {
         try {
            this.source.close();
         } catch (IOException e) {
            throw timeout.cancelScheduled() ? timeout.newTimeoutException(e) : e;
         }
      } catch (Throwable e) {
         timeout.exit(false);
         throw e;
      }
      timeout.exit(true);
   }

   @Override
   public Timeout timeout() {
      return this.timeout;
   }

   @Override
   public String toString() {
      return "AsyncTimeout.source(" + this.source + ')';
   }
}
