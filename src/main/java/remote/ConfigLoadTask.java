package remote;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Mode 0 is the fetch of the ad config: there is no ad config server here (ads are a plain stand-in),
 * so it only records the time of the request, and the cached file stays as it is. Any other mode reads
 * the cached config, da_cache/da_mix.json in the external cache dir, into AdIntervalConfig.configJson.
 */
public final class ConfigLoadTask implements Runnable {
    public final Context context;
    public final int mode;

    public ConfigLoadTask(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    public static File getConfigFile(Context context) {
        File dir = context.getExternalCacheDir();
        // This is null when there is no external cache dir, and run then reads nothing.
        return dir == null ? null : new File(new File(dir, "da_cache"), "da_mix.json");
    }

    @Override
    public void run() {
        if (mode == 0) {
            context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).edit()
                    .putLong("last_req_times", System.currentTimeMillis()).apply();
            return;
        }
        File file = getConfigFile(context);
        // A missing file leaves configJson as it was, "" at first.
        if (file == null || !file.exists()) {
            return;
        }
        try {
            // The file is read outside the lock and only the assignment is under it, so readers
            // never wait on file reading.
            String json = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            synchronized (AdIntervalConfig.lock) {
                AdIntervalConfig.configJson = json;
            }
        } catch (IOException e) {
            // On a read error configJson keeps its earlier value.
            e.printStackTrace();
        }
    }
}
