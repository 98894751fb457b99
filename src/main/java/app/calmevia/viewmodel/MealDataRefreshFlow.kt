package app.calmevia.viewmodel

import kotlinx.coroutines.channels.SendChannel
import androidx.lifecycle.lifecycleScope
import app.calmevia.activity.ActivityConsumer
import kotlinx.coroutines.CompletableDeferred
import winapi251.app.calmevia.ui.main.MealDataRefreshDialog

// Hands the dialog-showing action over to the activity, then waits for the dialog's answer.
internal suspend fun runRefreshMealData(flow: SendChannel<ActivityConsumer>): Boolean {
    // Stays incomplete until the dialog calls back, so the await below may suspend indefinitely.
    val result = CompletableDeferred<Boolean>()
    flow.send(ActivityConsumer { activity ->
        val dialog = MealDataRefreshDialog()
        // The dialog takes no arguments; the tag names it in the fragment manager.
        dialog.show(activity.supportFragmentManager, "MealDataRefreshDialog")
        // The result is attached once the dialog's lifecycle allows it.
        dialog.lifecycleScope.launchWhenCreated { dialog.setCallback(result) }
    })
    return result.await()
}
