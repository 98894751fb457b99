/*
 * Declares an abstract integer source and a shared default chosen once from the platform when the
 * class loads. The Companion exposes the same API by forwarding each nextInt call to that default,
 * which it reads at call time.
 */
package random;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Random {

  public static final Default Companion = new Default(null);
  private static final Random defaultInstance = PlatformImplementations.INSTANCE.defaultPlatformRandom();

  // Companion that forwards every call to the shared default instance.
  public static final class Default extends Random implements Serializable {

    public Default(DefaultConstructorMarker marker) {
      this();
    }

    @Override
    public int nextInt(int bound) {
      return Random.getDefaultInstance().nextInt(bound);
    }

    private Default() {}

  }

  public abstract int nextInt(int bound);

  public static final Random getDefaultInstance() {
    return defaultInstance;
  }
}
