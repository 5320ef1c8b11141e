/*
 * Links a frame to the frame that called it, forming a chain.
 */
package continuation;

public interface CallerFrame {
    CallerFrame getCallerFrame();
}
