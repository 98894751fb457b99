/*
 * Shows or hides middleArea from a Boolean flow.
 */
package winapi251.app.calmevia.ui.main

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class ContentVisibilityCollector(private val fragment: DailyMealFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        DailyMealFragment.bindingOf(fragment).middleArea.visibility = if (value) {
            View.VISIBLE
        } else {
            // INVISIBLE keeps middleArea's space in the layout, so surrounding views do not shift
            // when it hides.
            View.INVISIBLE
        }
    }
}
