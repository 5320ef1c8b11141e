package app.util2;

import android.content.Context;
import android.os.Build;

import com.gn8.launcher.LauncherApplication;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.regex.Pattern;

// Platform version flags and methods related to files
public abstract class FileUtils
{
    public static final boolean SDK_R;
    public static final boolean SDK_Q;
    public static final boolean SDK_O_MR1;
    public static final boolean ALWAYS_ON;

    static {
        // The compiled pattern is discarded; the call keeps only its class-load cost.
        Pattern.compile("^[\\s|\\p{javaSpaceChar}]*(.*)[\\s|\\p{javaSpaceChar}]*$");
        int sdk = Build.VERSION.SDK_INT;
        // API 30 and higher.
        SDK_R = sdk >= 30;
        // API 29 and higher.
        SDK_Q = sdk >= 29;
        // API 27 and higher.
        SDK_O_MR1 = sdk >= 27;
        ALWAYS_ON = true;
    }
    
    /**
     * The folder that holds the app's data folders: from Android 11 on, the app's own external files
     * folder; before, the root of the shared storage (where the data was kept until Android 11).
     */
    public static String getParentPlayFolderPath() {
        Context context = LauncherApplication.getContext();
        File own = SDK_R && context != null ? context.getExternalFilesDir(null) : null;
        return own != null ? own.getPath() : LauncherApplication.ROOT_PATH;
    }

    // Helper method to simplify writing text to a file
    public static void writeText(File file, String text) {
        try {
            // A file that exists and is deleted skips mkdirs; otherwise the parent directories are
            // created first. getParentFile() is null for a bare name.
            if (!file.exists() || !file.delete()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
            // FileWriter truncates, so the file holds only the given text afterwards.
            BufferedWriter writer = new BufferedWriter(new FileWriter(file));
            writer.write(text);
            writer.flush();
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
