package clock;

/**
 * A view that shows the time or the date and is told when they change (TimeTickRegistry).
 */
public interface TimeChangeListener {
    void onDateChange();

    void onTimeTick();

    void onTimeChange();

    /**
     * Called on every unregister, before the listener is dropped.
     */
    void removeSecondUpdate();
}
