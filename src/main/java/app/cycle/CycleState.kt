package app.cycle

import app.calmevia.model.MealType
import app.flow.transformState
import app.migrate.SchoolType
import core.AppGlobals
import date.LocalDate
import date.periodOf
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The process-wide state of the main screen: the day pager counts days from [startDateFlow], which page 180 shows.
 */
object CycleState {
    /**
     * Page 180 is offset 0, with 180 pages before it.
     */
    const val START_PAGE = 180

    /** The day page 180 shows: today, as of the last start or resume. */
    val startDateFlow = MutableStateFlow(LocalDate.now())

    /** The pager's current page. */
    val pageFlow = MutableStateFlow(START_PAGE)

    /** Number of day pages: 180 days each side of the start date. */
    val pageCountFlow = MutableStateFlow(START_PAGE * 2 + 1)

    /** The current page as days from the start date. */
    val offset get() = pageFlow.value - START_PAGE

    fun setOffset(days: Int) {
        // Clamped to the pager: with 361 pages, days −200 gives page 0 and days 500 gives page
        // 360.
        pageFlow.value = (days + START_PAGE).coerceIn(0, pageCountFlow.value - 1)
    }

    /** The first and last day the pager and the date pickers reach. */
    val minDateFlow = startDateFlow.transformState(AppGlobals.scope) { it - periodOf(START_PAGE) }
    /**
     * pageCountFlow is read only when the start date changes. With 361 pages the maximum is the
     * start date + 180 days.
     */
    val maxDateFlow = startDateFlow.transformState(AppGlobals.scope) { it + periodOf(pageCountFlow.value - 1 - START_PAGE) }

    /** True while a month of meals is downloading. */
    val downloadingFlow = MutableStateFlow(false)

    /** The meal tab the user prefers, shared by every day page. */
    val mealFlow = MutableStateFlow(MealType.LUNCH)

    /** The districts the school search is limited to; empty means all. Kept for this process only. */
    val regionFilterFlow = MutableStateFlow<List<SchoolType>>(emptyList())

    /** The (month, day) days of the year's holiday season, on which the day pages show their seasonal view. */
    val seasonRanges = (24..31).map { 12 to it }.toSet() + (1 to 1)
}
