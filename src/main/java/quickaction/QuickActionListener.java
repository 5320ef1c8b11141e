package quickaction;

/** Takes the action that was picked in a QuickActionPopup. */
public interface QuickActionListener {
    /**
     * actionId is the id given to QuickActionPopup.addAction for the picked item.
     */
    void onActionClick(int actionId);
}
