package device

import winapi251.app.calmevia.data.meal.MealRepository

/** Brings what an older version left behind up to [version], after an upgrade. */
object Migrator {
    /**
     * version is ignored, so every upgrade does the same thing: clear the caches.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun migrate(version: Int) {
        // no stored format has changed between versions yet: the months kept in memory are simply read again
        MealRepository.clearCaches()
    }
}
