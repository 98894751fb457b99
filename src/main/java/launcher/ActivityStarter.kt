/*
 * Turns an activity-for-result launch into a suspending call. A launcher is registered under a
 * random key and launched; when the result arrives, it unregisters itself and resumes the caller.
 * The context must be a ComponentActivity, or the cast throws.
 */
package launcher

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Starts an activity from [context] (the calling activity) and suspends until it finishes, with its result. */
suspend fun startActivity(context: Context, intent: Intent): ActivityResult = suspendCoroutine { continuation ->
    val registry = (context as ComponentActivity).activityResultRegistry
    // lateinit lets the callback refer to the launcher it is being assigned to.
    lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Intent>
    launcher = registry.register(UUID.randomUUID().toString(), ActivityResultContracts.StartActivityForResult()) {
        launcher.unregister()
        continuation.resume(it)
    }
    launcher.launch(intent)
}
