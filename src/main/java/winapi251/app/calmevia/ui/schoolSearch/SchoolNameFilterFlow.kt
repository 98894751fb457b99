/*
 * Wraps a string flow so that each value is first compared with the edit field's current text, and
 * only differing values reach the collector.
 */
package winapi251.app.calmevia.ui.schoolSearch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SchoolNameFilterFlow(
    private val source: Flow<String>,
    private val activity: SchoolSearchActivity
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SchoolNameFilterCollector(collector, activity))
    }
}
