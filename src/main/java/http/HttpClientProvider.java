/*
 * Builds one shared Ktor HttpClient on the Android engine, created on the first getClient call and
 * reused after that. createClient hands configureClient to the builder, which sets engine
 * timeouts, installs the timeout plugin with default settings, and installs logging. Each log line
 * passes through KtorLogger into both Logcat and the Crashlytics log.
 */
package http;

import io.ktor.client.plugins.HttpTimeoutKt;
import io.ktor.client.plugins.logging.LoggingConfig;
import io.ktor.client.plugins.logging.LoggingKt;
import io.ktor.client.plugins.logging.Logger;
import io.ktor.client.plugins.logging.LogLevel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import io.ktor.client.HttpClientKt;

import io.ktor.client.engine.android.Android;
import io.ktor.client.engine.android.AndroidEngineConfig;

public abstract class HttpClientProvider {

  /**
   * Kotlin's lazy with no mode argument is synchronized, so concurrent first calls still build
   * only one client.
   */
  private static final Lazy<HttpClient> lazyClient = LazyKt.lazy(() -> createClient());

  public static final HttpClient getClient() {
    return lazyClient.getValue();
  }

  private static final HttpClient createClient() {
    return HttpClientKt.HttpClient(Android.INSTANCE, config -> configureClient(config));
  }

  private static final Unit configureClient(HttpClientConfig<AndroidEngineConfig> config) {
    Intrinsics.checkNotNullParameter(config, "$this$HttpClient");
    config.engine(engine -> configureEngine(engine));
    // MealService sets a per-request timeout, which needs the plugin.
    config.install(HttpTimeoutKt.getHttpTimeout(), timeout -> Unit.INSTANCE);
    config.install(LoggingKt.getLogging(), logging -> configureLogging(logging));
    return Unit.INSTANCE;
  }

  // Engine timeouts in milliseconds.
  private static final Unit configureEngine(AndroidEngineConfig engine)
  {
    Intrinsics.checkNotNullParameter(engine, "$this$engine");
    // Both limits are 3000 ms, so a connect or a stalled socket read lasting over 3 seconds fails
    // the request.
    engine.setConnectTimeout(3000);
    engine.setSocketTimeout(3000);
    return Unit.INSTANCE;
  }

  private static final Unit configureLogging(LoggingConfig logging)
  {
    Intrinsics.checkNotNullParameter(logging, "$this$install");
    logging.setLogger(new KtorLogger());
    // INFO logs basic request and response lines, not headers or bodies.
    logging.setLevel(LogLevel.INFO);
    return Unit.INSTANCE;
  }

  public static final class KtorLogger implements Logger {
    KtorLogger() {}

    @Override
    public void log(String message) {
      Intrinsics.checkNotNullParameter(message, "message");
      // The same prefixed text goes to both sinks, so Logcat and crash reports show identical
      // lines.
      String formatted = "[Ktor] " + message;
      Log.d("HTTP", formatted);
      com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(formatted);
    }
  }
}
