package winapi251.app.calmevia.ui.schoolSearch

import kotlinx.coroutines.flow.FlowCollector

internal class SchoolNameFilterCollector(
    private val delegate: FlowCollector<String>,
    private val activity: SchoolSearchActivity
) : FlowCollector<String> {
    /**
     * Compares against the field's text at emission time, not against the previous value, so
     * typing that already produced this text is never echoed back.
     */
    override suspend fun emit(value: String) {
        // Only forward names that differ from what the edit field already shows
        val current = activity.binding.editText.text?.toString().orEmpty()
        if (value != current) {
            delegate.emit(value)
        }
    }
}
