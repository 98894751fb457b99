package app.data

import app.migrate.RecentSchoolsStore
import app.migrate.SchoolCode

/** The current school is the one chosen last: it changes whenever the recent-schools list does. */
object LatestSchool {
    fun changes() = RecentSchoolsStore.schoolsChanged

    /**
     * Null when the store holds no latest code.
     */
    fun code() = RecentSchoolsStore.getLatestSchoolCode()?.let { SchoolCode(it) }
}
