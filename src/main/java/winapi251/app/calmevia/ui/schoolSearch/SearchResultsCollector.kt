/*
 * Replaces all adapter rows with each new candidate list, then notifies the adapter so the list
 * redraws.
 */
package winapi251.app.calmevia.ui.schoolSearch

import component.SchoolCandidate

internal class SearchResultsCollector(private val activity: SchoolSearchActivity) : suspend (List<SchoolCandidate>) -> Unit {
    override suspend fun invoke(list: List<SchoolCandidate>) {
        activity.listAdapter.clear()
        activity.listAdapter.addAll(list)
        activity.listAdapter.notifyDataSetChanged()
    }
}
