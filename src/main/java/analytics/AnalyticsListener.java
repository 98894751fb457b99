package analytics;

import android.os.Bundle;

/** Receives the app's analytics events, each a name with its parameters. */
public interface AnalyticsListener {
  /**
   * Called once per event; each implementation decides where the event goes, or drops it.
   */
  void logEvent(String event, Bundle params);
}
