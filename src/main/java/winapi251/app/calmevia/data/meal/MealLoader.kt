package winapi251.app.calmevia.data.meal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import core.AppGlobals
import app.calmevia.model.DailyMeals as DailyMeal

/**
 * Waits for the meals of one month. Each month shares a single prefetch task,
 * and the cache is cleared whenever the school changes.
 */
internal class MealLoader(
    private val year: Int,
    private val month: Int,
    private val schoolCode: String
) : suspend (CoroutineScope) -> List<DailyMeal> {

    override suspend fun invoke(scope: CoroutineScope): List<DailyMeal> {
        // Packs year and month into one key, e.g. 2024 and 3 give 202403; months 1 to 12 keep keys
        // distinct.
        val dateBlockId = year * 100 + month

        // Must run before the lookup so a cached task from another school is never returned.
        if (MealRepository.cachedSchoolCode != schoolCode) {
            MealRepository.clearCaches()
            MealRepository.cachedSchoolCode = schoolCode
        }

        // A month already in the cache reuses its task, so concurrent callers await the same
        // prefetch.
        val task = MealRepository.dateBlockCache[dateBlockId]
            ?: AppGlobals.scope().async(block = MealPrefetchCoroutine(schoolCode, year, month)).also {
                MealRepository.dateBlockCache.put(dateBlockId, it)
            }

        return task.await()
    }
}
