/*
 * Passes the view model's activityState flow to collectWhenStarted on the hosting
 * AppCompatActivity, so the flow is collected through the activity rather than through the
 * fragment.
 */
package winapi251.app.calmevia.ui.main

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import util.collectWhenStarted

class ActivityStateCollector(private val fragment: DailyMealFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // requireActivity throws if the fragment is not attached, and the cast fails if the host
        // is not an AppCompatActivity.
        val activity = fragment.requireActivity() as AppCompatActivity
        val flowActivityState = DailyMealFragment.viewModelOf(fragment).activityState
        activity.collectWhenStarted(flowActivityState)
    }
}
