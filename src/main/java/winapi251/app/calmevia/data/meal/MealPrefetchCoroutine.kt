/*
 * Packages one school's stored meals for one month as a suspend function of a CoroutineScope, so
 * it can run as a coroutine body.
 */
package winapi251.app.calmevia.data.meal

import kotlinx.coroutines.CoroutineScope
import app.calmevia.model.DailyMeals as DailyMeal
import meals.MealStore

/** [MealStore] 에 보관된 해당 월의 급식을 읽어오는 코루틴 본문. */
internal class MealPrefetchCoroutine(
    private val schoolCode: String,
    private val year: Int,
    private val month: Int,
) : suspend (CoroutineScope) -> List<DailyMeal> {
    /**
     * Passes the constructor's school code, year and month to MealStore.loadMeals and returns its
     * list unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope): List<DailyMeal> =
        MealStore.loadMeals(schoolCode, year, month)
}
