// Stand-in for Firebase Crashlytics: breadcrumbs, the user id and recorded exceptions go to logcat.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {
    /**
     * Collection starts off here, while the real SDK collects by default, so exceptions are
     * dropped until collection is enabled.
     */
    private var collectionEnabled = false

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) { collectionEnabled = enabled }

    fun setUserId(id: String) = Log.i(TAG, "user id $id")

    fun log(message: String) = Log.i(TAG, message)

    fun recordException(throwable: Throwable) {
        if (collectionEnabled) Log.w(TAG, "non-fatal exception", throwable)
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
