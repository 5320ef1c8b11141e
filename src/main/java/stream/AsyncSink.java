/*
 * Wraps a sink so that every write, flush and close runs between the timeout's enter and exit. A
 * failure is rethrown as the timeout exception, with the original as cause, when cancelScheduled
 * shows the watchdog already dequeued the node; otherwise the original error is rethrown. Each
 * path calls exit exactly once after enter, which keeps the next enter from throwing.
 */
package stream;

import java.io.IOException;

public final class AsyncSink implements Sink {
   public final AsyncTimeout timeout;
   public final Sink sink;

   public AsyncSink(StreamTimeout timeout, StreamSink sink) {
      this.timeout = timeout;
      this.sink = sink;
   }

   @Override
   public void write(Buffer source, long byteCount) throws IOException {
      // Rejects a byteCount larger than source.size before anything is written.
      Util.checkOffsetAndCount(source.size, 0L, byteCount);

      while (byteCount > 0L) {
         // Write at most 64 KiB per timed call, rounded up to whole segments.
         long toCopy = 0L;
         Segment tail = source.head;
         // With 8192-byte segments and byteCount 100000, eight segments sum to 65536, the loop
         // stops, and 65536 bytes are written. The next pass writes the remaining 34464.
         while (toCopy < 65536L) {
            toCopy += (long) (tail.limit - tail.pos);
            if (toCopy >= byteCount) {
               toCopy = byteCount;
               break;
            }
            tail = tail.next;
         }

         AsyncTimeout timeout = this.timeout;
         timeout.enter();
         try {
            try {
               this.sink.write(source, toCopy);
            } catch (IOException e) {
               // A failed write is reported as a timeout only if the watchdog had already taken
               // the node off the queue.
               throw timeout.cancelScheduled() ? timeout.newTimeoutException(e) : e;
            }
         } catch (Throwable e) {
            // exit(false) removes the node without throwing, so the error already in flight is the
            // one the caller sees.
            timeout.exit(false);
            throw e;
         }
         // byteCount drops before exit(true), which can still throw if the deadline passed even
         // though this chunk was written.
         byteCount -= toCopy;
         timeout.exit(true);
      }
   }

   @Override
   public void flush() throws IOException {
      AsyncTimeout timeout = this.timeout;
      timeout.enter();
      try {
         try {
            this.sink.flush();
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
   public void close() throws IOException {
      AsyncTimeout timeout = this.timeout;
      timeout.enter();
      try {
         try {
            this.sink.close();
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
      return "AsyncTimeout.sink(" + this.sink + ')';
   }
}
