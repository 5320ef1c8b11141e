// Stand-in for androidx.profileinstaller's initializer, whose obfuscated member c (write the app's
// baseline profile for ART) androidx.profileinstaller.d calls in its kind 0. ART's profiles are a
// device's; there is no profile to write here, and nothing in the program creates d with kind 0.
package androidx.profileinstaller;

import android.content.Context;

public class ProfileInstallerInitializer {
    public static void c(Context context) {
    }
}
