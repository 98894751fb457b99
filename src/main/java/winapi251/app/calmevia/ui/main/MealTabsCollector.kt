/*
 * Maps the set of available meal types onto the tab group: the group shows only when the set is
 * non-empty, and each of the three options shows only when its meal type is present.
 */
package winapi251.app.calmevia.ui.main

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import app.calmevia.model.MealType

class MealTabsCollector(private val fragment: DailyMealFragment) : FlowCollector<Set<MealType>> {
    override suspend fun emit(value: Set<MealType>) {
        val binding = DailyMealFragment.bindingOf(fragment)
        binding.textChoices.visibility = if (value.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // For example, {LUNCH} shows textChoices and secondOption and hides coloredText and
        // colorfulTitleRadio; an empty set hides the group and all three.
        binding.coloredText.visibility = if (value.contains(MealType.BREAKFAST)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.secondOption.visibility = if (value.contains(MealType.LUNCH)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.colorfulTitleRadio.visibility = if (value.contains(MealType.DINNER)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
