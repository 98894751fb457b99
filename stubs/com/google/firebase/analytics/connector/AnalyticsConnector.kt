// Stand-in for Firebase's analytics connector: the interface through which other Firebase parts hand events to Analytics.
package com.google.firebase.analytics.connector

import android.os.Bundle

interface AnalyticsConnector {
    fun logEvent(origin: String, name: String, params: Bundle?)
}
