package http;

import B2.i_2;
import B2.q_2;
import B2.f_2;

import Z2.j_2;
import Z2.k_2;
import Z2.E_2;

import android.util.Log;

import o3.s_2;

import u2.c_2;
import u2.l_2;

import y2.a_2;
import y2.g_2;

public abstract class HttpClientProvider {

  /**
   * The client is built on the first getClient call and reused afterwards.
   */
  private static final j_2 lazyClient = k_2.b(() -> createClient());

  public static final c_2 getClient() {
    return (c_2) lazyClient.getValue();
  }

  private static final c_2 createClient() {
    return l_2.b(a_2.a, given0 -> configureClient((u2.j_2) given0));
  }

  private static final E_2 configureClient(u2.j_2 httpClient) {
    s_2.e(httpClient, "$this$HttpClient");
    httpClient.g(given0 -> configureEngine((g_2) given0));
    // Logging output is routed through KtorLogger below.
    httpClient.p(q_2.P(), given0 -> configureLogging((i_2) given0));
    return E_2.a;
  }

  // Engine timeouts in milliseconds.
  private static final E_2 configureEngine(g_2 engine)
  {
    s_2.e(engine, "$this$engine");
    // Both limits are 3000 ms, that is 3 seconds each.
    engine.j(3000);
    engine.k(3000);
    return E_2.a;
  }

  private static final E_2 configureLogging(i_2 install)
  {
    s_2.e(install, "$this$install");
    install.g(new KtorLogger());
    // Messages are logged at INFO level.
    install.f(B2.c_2.INFO);
    return E_2.a;
  }

  public static final class KtorLogger implements f_2 {
    KtorLogger() {}

    @Override
    public void a(String message) {
      s_2.e(message, "message");
      String formatted = "[Ktor] " + message;
      Log.d("HTTP", formatted);
      // Each line also goes into the Crashlytics log, so request details appear alongside crash
      // reports.
      com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().c(formatted);
    }
  }
}
