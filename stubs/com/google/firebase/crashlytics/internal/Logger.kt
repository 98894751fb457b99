// Stand-in for Crashlytics' internal logger: its notes go to logcat.
package com.google.firebase.crashlytics.internal

import android.util.Log

class Logger private constructor() {
    fun d(message: String) = Log.d("FirebaseCrashlytics", message)

    companion object {
        private val instance = Logger()

        @JvmStatic
        fun getLogger(): Logger = instance
    }
}
