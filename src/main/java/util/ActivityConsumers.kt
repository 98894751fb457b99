package util

import androidx.appcompat.app.AppCompatActivity
import app.calmevia.activity.ActivityConsumer
import kotlinx.coroutines.flow.Flow

/** Runs each piece of UI work a view model hands over, with this activity; called while the activity is started. */
suspend fun AppCompatActivity.collectWhenStarted(flow: Flow<ActivityConsumer>) {
    // Suspends until the flow completes; each consumer finishes before the next one is collected.
    flow.collect { it.accept(this) }
}
