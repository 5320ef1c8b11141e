package task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs short jobs (a wallpaper to set, a request to send) off the main thread, one at a time.
 */
public final class BackgroundTaskRunner {
    /**
     * One thread, so jobs run in submission order and a slow job holds up all behind it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(
            new app.util3.NamedThreadFactory("background-tasks", true));

    private BackgroundTaskRunner() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
