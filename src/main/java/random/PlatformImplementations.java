package random;

import java.util.concurrent.ThreadLocalRandom;

/**
 * The platform's implementations for random.Random: defaultPlatformRandom() gives the default source, which draws
 * from the JVM's thread-local generator.
 */
public final class PlatformImplementations {

  public static final PlatformImplementations INSTANCE = new PlatformImplementations();

  public Random defaultPlatformRandom() {
    return new Random() {
      @Override
      public int nextInt(int bound) {
        // bound must be positive, otherwise IllegalArgumentException is thrown; the result lies in
        // 0 until bound.
        return ThreadLocalRandom.current().nextInt(bound);
      }
    };
  }
}
