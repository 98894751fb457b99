package winapi251.app.calmevia.ui.main

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import model.MealType

class MealTabsCollector(private val fragment: DailyMealFragment) : FlowCollector<Set<MealType>> {
    override suspend fun emit(value: Set<MealType>) {
        val binding = DailyMealFragment.bindingOf(fragment)
        // An empty set hides the whole tab group. Otherwise each tab is shown only if its meal
        // type is in the set.
        binding.tabgroubMealType.visibility = if (value.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tabBreakfast.visibility = if (value.contains(MealType.BREAKFAST)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tabLunch.visibility = if (value.contains(MealType.LUNCH)) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tabDinner.visibility = if (value.contains(MealType.DINNER)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
