// Stand-in for Firebase Installations: the installation id is made once and kept in the app's preferences.
package com.google.firebase.installations

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseInstallations private constructor() {
    val id: Task<String>
        get() {
            val prefs = FirebaseApp.getInstance().context.getSharedPreferences("firebase_installations", Context.MODE_PRIVATE)
            val id = prefs.getString("fid", null)
                ?: UUID.randomUUID().toString().also { prefs.edit().putString("fid", it).apply() }
            return Tasks.forResult(id)
        }

    companion object {
        private val instance = FirebaseInstallations()

        @JvmStatic
        fun getInstance(): FirebaseInstallations = instance
    }
}
