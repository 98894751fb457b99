package device

import app.cycle.SchoolRepository
import winapi251.app.calmevia.data.meal.MealRepository

/** Brings what an older version left behind up to [version], after an upgrade. */
object Migrator {
    suspend fun migrate(version: Int) {
        // meals cached in memory were read under the old version; read them again from the store
        MealRepository.clearCaches()
        SchoolRepository.versionCode = version
    }
}
