package analytics;

import android.os.Bundle;

import r1.g_2;

public class NoOpAnalyticsListener implements AnalyticsListener {
  @Override
  public void logEvent(String event, Bundle params) {
    // This listener drops the event and only writes a note saying so.
    g_2.f().b("Skipping logging Crashlytics event to Firebase, no Firebase Analytics");
  }
}
