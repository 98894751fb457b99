package app.calmevia.viewmodel

import kotlinx.coroutines.channels.SendChannel
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.calmevia.activity.ActivityConsumer
import kotlinx.coroutines.CompletableDeferred
import winapi251.app.calmevia.ui.main.AddToAccentedKeywordConfirmDialog

// Hands the dialog-showing action over to the activity, then waits for the dialog's answer.
internal suspend fun runAddKeyword(flow: SendChannel<ActivityConsumer>, keyword: String): String? {
    // Completed only through the dialog's callback; the await below suspends until then.
    val result = CompletableDeferred<String?>()
    flow.send(ActivityConsumer { activity ->
        val dialog = AddToAccentedKeywordConfirmDialog()
        val bundle = Bundle()
        // The keyword travels in the dialog's arguments under "initial", so it can be read there
        // again after the dialog is recreated.
        bundle.putString("initial", keyword)
        dialog.arguments = bundle
        // The tag names this dialog in the fragment manager.
        dialog.show(activity.supportFragmentManager, "AddToAccentedKeywordConfirmDialog")
        // The result is attached once the dialog's lifecycle allows it.
        dialog.lifecycleScope.launchWhenCreated { dialog.setCallback(result) }
    })
    return result.await()
}
