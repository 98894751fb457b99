/*
 * Checks the option in the textChoices group that matches the selected meal type.
 */
package winapi251.app.calmevia.ui.main

import kotlinx.coroutines.flow.FlowCollector
import app.calmevia.model.MealType

class SelectedTabCollector(private val fragment: DailyMealFragment) : FlowCollector<MealType> {
    override suspend fun emit(value: MealType) {
        val binding = DailyMealFragment.bindingOf(fragment)
        // With no else branch, this when must cover every MealType value, so a new value needs its
        // own view here.
        val view = when (value) {
            MealType.BREAKFAST -> binding.coloredText
            MealType.LUNCH -> binding.secondOption
            MealType.DINNER -> binding.colorfulTitleRadio
        }
        binding.textChoices.check(view.id)
    }
}
