/*
 * Shows the downloadProgress indicator while the flow emits true and removes it on false.
 */
package winapi251.app.calmevia.ui.main

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class LoadingVisibilityCollector(private val fragment: DailyMealFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        DailyMealFragment.bindingOf(fragment).downloadProgress.visibility = if (value) {
            View.VISIBLE
        } else {
            // GONE, unlike INVISIBLE, lets neighbouring views take the indicator's space.
            View.GONE
        }
    }
}
