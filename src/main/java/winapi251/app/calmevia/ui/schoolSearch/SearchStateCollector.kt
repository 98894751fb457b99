package winapi251.app.calmevia.ui.schoolSearch

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** 검색 UI 상태 전체를 목록 표시 또는 빈 화면 표시로 분기한다. */
internal class SearchStateCollector(
    private val activity: SchoolSearchActivity,
    private val scope: CoroutineScope,
) : suspend (SchoolSearchViewModel.SearchUiState) -> Unit {
    override suspend fun invoke(value: SchoolSearchViewModel.SearchUiState) {
        // Both panels are hidden first so that only the branch below decides which one shows; a
        // state matching neither branch leaves both hidden.
        activity.binding.listView.visibility = View.GONE
        activity.binding.contentLayout.visibility = View.GONE

        when (value) {
            is SchoolSearchViewModel.ResultListState -> {
                activity.binding.listView.visibility = View.VISIBLE
                // Each emission launches a new collector in scope, which the caller cancels when a
                // newer state arrives.
                value.schools.onEach(SearchResultsCollector(activity)).launchIn(scope)
            }

            is SchoolSearchViewModel.NoResultState -> {
                activity.binding.contentLayout.visibility = View.VISIBLE
                value.messageText.onEach(SearchTextCollector(activity)).launchIn(scope)
                value.actionLabel.onEach(RetryButtonCollector(activity)).launchIn(scope)
                value.onAction.onEach(RetryClickBinder(activity)).launchIn(scope)
            }
        }
    }
}
