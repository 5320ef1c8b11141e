package random;

import java.util.Random;

/**
 * Supplies the {@link Random} instance behind this provider.
 */
public abstract class RandomSource extends RandomProvider {
   /**
    * Subclasses supply the instance; RandomProvider.source decides which subclass is used.
    */
   public abstract Random random();
}
