/*
 * Checks that RecentSchoolsStore keeps its list free of duplicates with the newest school first,
 * and that the current school in Preferences follows that list.
 */
package app.migrate

import app.cycle.SchoolRepository as Preferences
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.onMain

@RunWith(RobolectricTestRunner::class)
class RecentSchoolsTest {
    @Test
    fun theLastChosenSchoolIsCurrentAndFirstInRecents() {
        onMain { RecentSchoolsStore.addSchool("B100000465") }
        onMain { RecentSchoolsStore.addSchool("J100000571") }
        // Adding B100000465 again moves it back to the front instead of adding a second entry,
        // which gives the order B, then J.
        onMain { RecentSchoolsStore.addSchool("B100000465") }

        assertEquals(listOf(SchoolCode("B100000465"), SchoolCode("J100000571")), onMain { RecentSchoolsStore.getRecentSchools() })
        assertEquals(SchoolCode("B100000465"), Preferences.currentSchool.value)

        // Removing the current school makes the next recent one, J100000571, current.
        onMain { RecentSchoolsStore.removeSchool("B100000465") }
        assertEquals(SchoolCode("J100000571"), Preferences.currentSchool.value)
    }
}
