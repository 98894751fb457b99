// Stand-in for the Firebase SDK, which no registry here serves: only the members the app calls. Nothing leaves the
// device; events, logs and traces go to logcat.
package com.google.firebase

import android.content.Context

/** The entry object the Firebase extension properties hang on. */
object Firebase

class FirebaseApp private constructor(val context: Context) {
    companion object {
        private var instance: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            instance ?: FirebaseApp(context.applicationContext).also { instance = it }

        @JvmStatic
        fun getInstance(): FirebaseApp = checkNotNull(instance) { "Default FirebaseApp is not initialized" }
    }
}
