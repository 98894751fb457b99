package app.calmevia.viewmodel

import kotlinx.coroutines.channels.SendChannel
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.calmevia.activity.ActivityConsumer
import kotlinx.coroutines.CompletableDeferred
import winapi251.app.calmevia.ui.main.DeleteFromAccentedKeywordConfirmDialog

// Hands the dialog-showing action over to the activity, then waits for the dialog's answer.
internal suspend fun runDeleteKeyword(flow: SendChannel<ActivityConsumer>, list: List<String>): Boolean {
    // The deferred is completed by the dialog through setCallback, so this function suspends until
    // the dialog answers.
    val result = CompletableDeferred<Boolean>()
    flow.send(ActivityConsumer { activity ->
        val dialog = DeleteFromAccentedKeywordConfirmDialog()
        val bundle = Bundle()
        // Passed as an array because Bundle stores string arrays, not lists; an empty list yields
        // an empty array.
        bundle.putStringArray("keywords", list.toTypedArray())
        dialog.arguments = bundle
        // The tag identifies this dialog in the activity's fragment manager.
        dialog.show(activity.supportFragmentManager, "DeleteFromAccentedKeywordConfirmDialog")
        // The result is attached once the dialog's lifecycle allows it.
        dialog.lifecycleScope.launchWhenCreated { dialog.setCallback(result) }
    })
    return result.await()
}
