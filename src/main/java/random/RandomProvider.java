/*
 * Holds two shared providers: a serializable one, and a RandomSource picked once at class load
 * from the platform SDK version. A null version picks PlatformRandomSource.
 */
package random;

import platform.PlatformVersion;
import platformrandom.PlatformRandomSource;

public abstract class RandomProvider {
   public static final SerializableRandomProvider serializable = new SerializableRandomProvider();

   // A known version below 34 selects the fallback source.
   public static final RandomSource source = PlatformVersion.sdkInt != null && PlatformVersion.sdkInt < 34 ? new FallbackRandomSource() : new PlatformRandomSource();
}
