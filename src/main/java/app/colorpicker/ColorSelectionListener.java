package app.colorpicker;

/**
 * Implementing Listener for receiving color selection change.
 */
public interface ColorSelectionListener {
    /**
     * Called with the picked color as a packed ARGB int.
     */
    void onColorSelected(int color);
}
