/*
 * Runs the school search screen: each text change is stripped of spaces and sent to
 * SchoolRepository, and the results are merged with recent schools from RecentSchoolsStore into
 * one candidate list. applyResults is the single place where a new recent list or result list is
 * stored and the screen state is rebuilt. A non-empty list shows as ResultListState; an empty one
 * shows as NoResultState, which may offer a retry with abbreviations expanded. Button handlers log
 * a Firebase analytics event where they have one, then reach the activity through awaitActivity
 * inside viewModelScope.
 */
package winapi251.app.calmevia.ui.schoolSearch

import android.app.Activity
import androidx.lifecycle.viewModelScope
import contract.ContextProvider
import viewmodel.ActivityViewModel
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import component.SchoolCandidate
import component.showDistrictFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.migrate.RecentSchoolsStore
import app.migrate.School
import app.migrate.SchoolRepository
import app.cycle.CycleState
import app.flow.transformState

class SchoolSearchViewModel: ActivityViewModel<SchoolSearchActivity>() {
    /**
     * Starts as canceled.
     */
    val resultCode = MutableStateFlow(Activity.RESULT_CANCELED)
    private val _query = MutableStateFlow("")
    val query: MutableStateFlow<String> get() = _query
    /**
     * Spaces are removed before searching, so "a b" and "ab" send the same keyword to the
     * repository.
     */
    val compactQuery = _query.transformState(viewModelScope) { keyword -> keyword.replace(" ", "") }
    /**
     * True whenever a region filter is set.
     */
    val isRegionFiltered = CycleState.regionFilterFlow.transformState(viewModelScope) { regions -> regions.isNotEmpty() }
    /**
     * These two lists are kept between calls, so applyResults can replace one and reuse the other.
     */
    private var recentSchools: List<School> = emptyList()
    private var searchResults: List<School> = emptyList()
    /**
     * Both state objects are created once and reused; currentState switches between these same
     * instances while their inner flows are updated in place.
     */
    private val resultList = ResultListState()
    private val noResult = NoResultState()

    sealed class SearchUiState

    val currentState = MutableStateFlow<SearchUiState>(resultList)
    val loading = MutableStateFlow(false)



    init {
        compactQuery
            .onEach {
                // Runs a search for each value compactQuery emits, so typing and an accepted
                // suggestion both end up here.
                searchSchools()
            }
            .launchIn(viewModelScope)
        // Search again whenever the region filter changes after its first value.
        CycleState.regionFilterFlow
            .drop(1)
            .onEach {
                searchSchools()
            }
            .launchIn(viewModelScope)

        // Loads the recent schools once; searchResults stays as it is, because null leaves a list
        // unchanged.
        viewModelScope.launch {
            val cleanQuery = compactQuery.value

            val recents = RecentSchoolsStore.getRecentSchools()
            val resolvedRecents = SchoolRepository.resolveAll(recents)

            applyResults(
                keyword = cleanQuery,
                recents = resolvedRecents,
                results = null)
        }

    }

    class ResultListState : SearchUiState() {
        val schools = MutableStateFlow<List<SchoolCandidate>>(emptyList())
    }
    class NoResultState : SearchUiState() {
        val messageText = MutableStateFlow("")
        val actionLabel = MutableStateFlow("")
        val onAction = MutableStateFlow<() -> Unit>({})
    }


    private suspend fun searchSchools() {
        // The loading flag is raised for the whole repository call and lowered after the list has
        // been rebuilt.
        loading.value = true
        val cleanQuery = compactQuery.value
        val results = SchoolRepository.searchSchools(cleanQuery)

        applyResults(
            keyword = cleanQuery,
            recents = null,
            results = results
        )

        loading.value = false
    }

    private suspend fun applyResults(
        keyword: String,
        recents: List<School>? = null,
        results: List<School>? = null
    ) {
        // A null argument keeps the stored list, so callers pass only the side they changed.
        if (recents != null) {
            this.recentSchools = recents
        }
        if (results != null) {
            this.searchResults = results
        }

        val merged = buildSchoolList()
        resultList.schools.value = merged

        if (merged.isNotEmpty()) {
            currentState.value = resultList
        } else {
            // If no abbreviation matches, the keyword comes back unchanged, which selects the
            // plain no-result message below.
            val suggestion = expandAbbreviations(keyword)

            if (suggestion != keyword) {
                noResult.messageText.value = "입력한 이름과 일치하는 학교가 없습니다."
                noResult.actionLabel.value = "'$suggestion'(으)로 다시 검색"
                // Accepting the suggestion writes it into _query, which flows through compactQuery
                // and starts a new search.
                noResult.onAction.value = { applySuggestion(suggestion) }
                currentState.value = noResult
            } else {
                noResult.messageText.value = "검색결과가 없습니다."
                // Only the label is cleared; onAction keeps whatever lambda it held before.
                noResult.actionLabel.value = ""
                currentState.value = noResult
            }
            // The keyboard is shown in both empty-list cases so the user can retype.
            val activity = awaitActivity()
            activity.showKeyboard()
        }
    }

    private fun applySuggestion(suggestion: String) {
        _query.value = suggestion
    }

    /**
     * Replacements run in order on the growing string, e.g. "고대부고" becomes "고려대학교사범대학부고" and then
     * "고려대학교사범대학부속고등학교".
     */
    private fun expandAbbreviations(s: String): String {
        var out = s
        out = out.replace("여고", "여자고등학교")
            .replace("여중", "여자중학교")
            .replace("여상", "여자상업고등학교")
            .replace("과고", "과학고등학교")
            .replace("외고", "외국어고등학교")
            .replace("상고", "상업고등학교")
            .replace("공고", "공업고등학교")
        out = out.replace("고대", "고려대학교사범대학")
            .replace("한대", "한양대학교사범대학")
            .replace("중대", "중앙대학교사범대학")
            .replace("건대", "건국대학교사범대학")
            .replace("동대", "동국대학교사범대학")
            .replace("홍대", "홍익대학교사범대학")
            .replace("단대", "단국대학교사범대학")
        out = out.replace("부고", "부속고등학교")
            .replace("부중", "부속중학교")
        return out
    }

    private fun buildSchoolList(): List<SchoolCandidate> {
        val activeRegions = CycleState.regionFilterFlow.value

        // With an empty query all recent schools are offered; otherwise only those that also
        // appear in the current search results.
        val recentCandidates = recentSchools.filter {
            compactQuery.value.isEmpty() || searchResults.contains(it)
        }.map { SchoolCandidate(it, removable = true) }

        // Recent entries come first in the concatenation, so distinctBy keeps the removable copy
        // when a school is in both lists.
        val resultCandidates = searchResults.map { SchoolCandidate(it, removable = false) }

        // Keep schools in the selected regions, one per school code, without the first recent school.
        return (recentCandidates + resultCandidates)
            .filter { school ->
                activeRegions.isEmpty() ||
                        activeRegions.contains(school.school.region)
            }
            .distinctBy { it.school.code }
            .filter { it.school != recentSchools.firstOrNull() }
    }

    /**
     * The school is removed from the store, and the list is rebuilt from the in-memory recents
     * instead of reloading them.
     */
    fun deleteRecentSchool(school: School) = viewModelScope.launch {
        Firebase.analytics.logEvent("btn_click") {
            param("name", "최근 선택한 학교 삭제")
            param("school_code", school.code.toString())
        }
        RecentSchoolsStore.removeSchool(school.code.toString())
        val newQuery = compactQuery.value
        val remainingRecents = recentSchools.filter { it.code != school.code }

        applyResults(
            keyword = newQuery,
            recents = remainingRecents,
            results = null
        )
    }

    fun onDistrictFilterClick() = viewModelScope.launch {
        Firebase.analytics.logEvent("btn_click") {
            param("name", "행정구역 필터")
        }
        // The activity is cast to ContextProvider for the filter dialog; a changed filter reaches
        // the search through regionFilterFlow.
        showDistrictFilter(awaitActivity() as ContextProvider)
    }

    fun onSearchClick() = viewModelScope.launch {
        Firebase.analytics.logEvent("btn_click") {
            param("name", "검색")
        }
        val activity = awaitActivity()
        activity.hideKeyboard()
        // Hides the keyboard, then searches again with the current compactQuery, the same path
        // that typing uses.
        searchSchools()

    }

    fun selectSchool(school: School) = viewModelScope.launch {
        val activity = awaitActivity()
        activity.onSchoolSelected(school)
    }

}
