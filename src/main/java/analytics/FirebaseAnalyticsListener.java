/*
 * Forwards each analytics event and its parameter bundle unchanged to a Firebase analytics
 * connector, passing the fixed first argument "clx" on every call.
 */
package analytics;

import android.os.Bundle;

public class FirebaseAnalyticsListener implements AnalyticsListener {

  private final com.google.firebase.analytics.connector.AnalyticsConnector analytics;

  public FirebaseAnalyticsListener(com.google.firebase.analytics.connector.AnalyticsConnector analytics) {
    this.analytics = analytics;
  }

  @Override
  public void logEvent(String event, Bundle params) {
    analytics.logEvent("clx", event, params);
  }
}
