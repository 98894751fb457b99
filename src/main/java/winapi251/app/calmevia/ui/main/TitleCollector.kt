package winapi251.app.calmevia.ui.main

import kotlinx.coroutines.flow.FlowCollector

class TitleCollector(private val fragment: DailyMealFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The title text is bound to firstText.
        DailyMealFragment.bindingOf(fragment).firstText.text = value
    }
}
