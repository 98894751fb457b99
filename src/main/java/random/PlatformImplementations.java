package h3;

import java.util.concurrent.ThreadLocalRandom;

import random.Random;

/**
 * The platform's implementations for random.Random: b() gives the default source, which draws from the JVM's
 * thread-local generator.
 */
public final class b_2 {

  public static final b_2 a = new b_2();

  public Random b() {
    return new Random() {
      @Override
      public int nextInt(int bound) {
        return ThreadLocalRandom.current().nextInt(bound);
      }
    };
  }
}
