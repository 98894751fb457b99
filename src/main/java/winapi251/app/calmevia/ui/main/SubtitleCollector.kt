package winapi251.app.calmevia.ui.main

import kotlinx.coroutines.flow.FlowCollector

class SubtitleCollector(private val fragment: DailyMealFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // The subtitle text is bound to tintedIcon.
        DailyMealFragment.bindingOf(fragment).tintedIcon.text = value
    }
}
