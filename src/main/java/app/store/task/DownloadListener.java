package app.store.task;

/** What the theme download button's owner does once the theme is downloaded and unpacked: apply it. */
public interface DownloadListener {
    /**
     * Takes no arguments, so the owner must know which theme it holds.
     */
    void applyTheme();
}
