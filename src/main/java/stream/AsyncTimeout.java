/*
 * Schedules timeouts in one static linked list under head, ordered by remaining time and guarded
 * by the AsyncTimeout.class monitor. enter links in a node when a timeout or deadline is set, and
 * exit or cancelScheduled unlinks it. A node that is no longer found in the list counts as timed
 * out. awaitTimeout is how a node leaves the list without being cancelled: it unlinks the first
 * node once its time has passed. Each enter must be matched by one exit, because entering again
 * while queued throws.
 */
package stream;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class AsyncTimeout extends Timeout {
   public static AsyncTimeout head;
   /**
    * Sixty seconds, which IDLE_TIMEOUT_NANOS gives as 60,000,000,000 nanoseconds.
    */
   public static final long IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60L);
   public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
   /**
    * Set by enter and cleared by cancelScheduled. It stays true after awaitTimeout unlinks the
    * node, which is how cancelScheduled detects a timeout.
    */
   public boolean inQueue;
   public AsyncTimeout next;
   /**
    * Absolute System.nanoTime value at which this node expires.
    */
   public long timeoutAt;

   public void timedOut() {
   }

   public final void enter() {
      if (this.inQueue) {
         throw new IllegalStateException("Unbalanced enter/exit");
      } else {
         long timeoutNanos = this.timeoutNanos;
         boolean hasDeadline = this.hasDeadline;
         // With neither a timeout nor a deadline nothing is queued, so the later exit returns
         // without throwing.
         if (timeoutNanos != 0L || hasDeadline) {
            this.inQueue = true;
            synchronized (AsyncTimeout.class) {
               // The first scheduled node creates the queue head and starts the watchdog thread.
               if (head == null) {
                  head = new AsyncTimeout();
                  new Watchdog().start();
               }

               long now = System.nanoTime();
               if (timeoutNanos != 0L && hasDeadline) {
                  // Takes whichever comes first. For example, a 5 s timeout with a deadline 2 s
                  // away gives timeoutAt = now + 2 s.
                  this.timeoutAt = now + Math.min(timeoutNanos, deadlineNanoTime() - now);
               } else if (timeoutNanos != 0L) {
                  this.timeoutAt = now + timeoutNanos;
               } else {
                  if (!hasDeadline) {
                     throw new AssertionError();
                  }

                  this.timeoutAt = deadlineNanoTime();
               }

               // Insert this node so the queue stays sorted by remaining time.
               long remainingNanos = this.timeoutAt - now;
               AsyncTimeout prev = head;
               AsyncTimeout following;
               while (true) {
                  following = prev.next;
                  // Remaining times are compared by subtracting now rather than comparing raw
                  // nanoTime values, which is the ordering nanoTime supports. The strict < places
                  // a new node after nodes with equal remaining time.
                  if (following == null || remainingNanos < following.timeoutAt - now) {
                     break;
                  }
                  prev = following;
               }
               this.next = following;
               prev.next = this;
               // Notifies the waiter only when the new node becomes first, because only then does
               // the earliest expiry move earlier.
               if (prev == head) {
                  AsyncTimeout.class.notify();
               }
            }
         }
      }
   }

   /**
    * Removes this node from the queue. Returns true if it was no longer queued, i.e. it timed out.
    */
   public final boolean cancelScheduled() {
      // Also false when enter queued nothing, so exit never throws for an unscheduled node.
      if (!this.inQueue) {
         return false;
      }
      this.inQueue = false;
      synchronized (AsyncTimeout.class) {
         // Searches for this node's predecessor. head is a sentinel and never matches this.
         for (AsyncTimeout cur = head; cur != null; cur = cur.next) {
            if (cur.next == this) {
               cur.next = this.next;
               this.next = null;
               return false;
            }
         }
         // Not found while inQueue was set means awaitTimeout already unlinked it, so this node
         // timed out.
         return true;
      }
   }

   /**
    * Error paths pass false so that a timeout does not replace the exception they are already
    * throwing.
    */
   public final void exit(boolean throwOnTimeout) throws IOException {
      boolean timedOut = this.cancelScheduled();
      if (timedOut && throwOnTimeout) {
         throw this.newTimeoutException(null);
      }
   }

   public IOException newTimeoutException(IOException cause) {
      InterruptedIOException exception = new InterruptedIOException("timeout");
      if (cause != null) {
         exception.initCause(cause);
      }

      return exception;
   }

   /**
    * Waits on the AsyncTimeout.class monitor, which the caller must hold. Returns the timed-out node,
    * the head node when the queue stayed empty for the idle period, or null otherwise.
    */
   public static AsyncTimeout awaitTimeout() throws InterruptedException {
      AsyncTimeout node = head.next;
      long startNanos = System.nanoTime();
      if (node == null) {
         // Waits up to the idle period. head is returned only if the queue is still empty and the
         // full period really elapsed; an early wake-up returns null so the caller checks again.
         AsyncTimeout.class.wait(IDLE_TIMEOUT_MILLIS);
         return head.next == null && System.nanoTime() - startNanos >= IDLE_TIMEOUT_NANOS ? head : null;
      }

      long waitNanos = node.timeoutAt - startNanos;
      if (waitNanos > 0L) {
         long waitMillis = waitNanos / 1000000L;
         // Splits the wait into milliseconds and leftover nanoseconds. For example, 2,500,000 ns
         // waits 2 ms plus 500,000 ns.
         AsyncTimeout.class.wait(waitMillis, (int) (waitNanos - 1000000L * waitMillis));
         // Returns null rather than the node because an enter may have changed the queue while
         // this thread waited.
         return null;
      }

      // The first node's time has passed, so it is unlinked here while its inQueue flag stays
      // true.
      head.next = node.next;
      node.next = null;
      return node;
   }
}
