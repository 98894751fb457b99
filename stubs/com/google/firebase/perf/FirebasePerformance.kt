// Stand-in for Firebase Performance: a trace times its span and logs it.
package com.google.firebase.perf

import android.os.SystemClock
import android.util.Log

class FirebasePerformance private constructor() {
    fun newTrace(name: String) = Trace(name)

    class Trace internal constructor(private val name: String) {
        private var startedAt = 0L

        fun start() { startedAt = SystemClock.elapsedRealtime() }

        // Stopping an unstarted trace logs the time since boot here, while the real SDK refuses
        // the stop.
        fun stop() = Log.i("FirebasePerformance", "trace $name: ${SystemClock.elapsedRealtime() - startedAt} ms")
    }

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
