package app.calmevia.viewmodel

import C3.g_2
import androidx.lifecycle.lifecycleScope
import app.calmevia.activity.ActivityConsumer
import kotlinx.coroutines.CompletableDeferred
import winapi251.app.calmevia.ui.main.MealDataRefreshDialog

// Hands the dialog-showing action over to the activity, then waits for the dialog's answer.
internal suspend fun runRefreshMealData(flow: g_2<ActivityConsumer>): Unit? {
    // Stays incomplete until the dialog calls back, so the await below may suspend indefinitely.
    val result = CompletableDeferred<Unit>()
    flow.s(ActivityConsumer { activity ->
        val dialog = MealDataRefreshDialog()
        // The dialog takes no arguments; the tag names it in the fragment manager.
        dialog.show(activity.supportFragmentManager, "MealDataRefreshDialog")
        // The result is attached once the dialog's lifecycle allows it.
        dialog.lifecycleScope.g { dialog.setCallback(result) }
    })
    return result.await()
}
