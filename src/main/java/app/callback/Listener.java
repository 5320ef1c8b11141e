package app.callback;

/** Takes the answer of a network request (network.HttpRequest): its text, or null when it failed. */
public interface Listener {
    /**
     * response is null on failure, so implementations check it before use.
     */
    void back(String response);
}
