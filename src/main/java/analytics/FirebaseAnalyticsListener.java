package analytics;

import android.os.Bundle;

/**
 * Forwards each event to the analytics object it was given, which is supplied once at
 * construction.
 */
public class FirebaseAnalyticsListener implements AnalyticsListener {

  private final l1.a_2 analytics;

  public FirebaseAnalyticsListener(l1.a_2 analytics) {
    this.analytics = analytics;
  }

  @Override
  public void logEvent(String event, Bundle params) {
    // Every event is passed on tagged with the fixed string "clx", and params go through
    // unchanged.
    analytics.e("clx", event, params);
  }
}
