/*
 * Discards every event and its parameters, writing just one debug log line per call instead of
 * forwarding anything.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.crashlytics.internal.Logger;

public class NoOpAnalyticsListener implements AnalyticsListener {
  @Override
  public void logEvent(String event, Bundle params) {
    Logger.getLogger().d("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
  }
}
