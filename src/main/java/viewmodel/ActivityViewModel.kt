package viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import app.calmevia.activity.ActivityConsumer
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model bound to its activity: it reaches the live activity through [awaitActivity], which waits while the
 * activity is being recreated, and hands UI work to it through [dialogChannel].
 */
abstract class ActivityViewModel<A : AppCompatActivity> : ViewModel() {
    /**
     * Null before the held activity's onCreate finishes, and again after it is destroyed.
     */
    private val activity = MutableStateFlow<A?>(null)

    /** UI work for the started activity; the activity drains it through [activityState]. */
    val dialogChannel = Channel<ActivityConsumer>(Channel.UNLIMITED)
    /**
     * receiveAsFlow hands each item to one collector only, so work queued while no activity
     * collects waits for the next one.
     */
    val activityState = dialogChannel.receiveAsFlow()

    /**
     * Called in onCreate, before the content is set: the activity is handed out once its onCreate is done, and until
     * it is destroyed.
     */
    fun attach(activity: A) {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) this.activity.value = activity
            // Only the activity currently held is cleared, so a late ON_DESTROY from another
            // instance leaves the newer one in place.
            if (event == Lifecycle.Event.ON_DESTROY && this.activity.value === activity) this.activity.value = null
        })
    }

    /**
     * Suspends while no activity is held and returns the first one set; it does not follow later
     * changes.
     */
    suspend fun awaitActivity(): A = activity.filterNotNull().first()
}
