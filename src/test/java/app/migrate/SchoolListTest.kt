/*
 * Looks up schools in SchoolRepository by code and by a name query, running each call through
 * onMain.
 */
package app.migrate

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.onMain

@RunWith(RobolectricTestRunner::class)
class SchoolListTest {
    @Test
    fun schoolsAreFoundByCodeAndByName() {
        val school = onMain { SchoolRepository.findSchoolByCode(SchoolCode("C100000389")) }
        assertEquals(School(SchoolCode("C100000389"), "부산고등학교", "부산광역시 동구 초량로 100"), school)
        // The found school also reports its region, here BUSAN. A code with no school, B109999999,
        // still returns a school, named 삭제된 학교, instead of failing.
        assertEquals(SchoolType.BUSAN, school.region)
        assertEquals("삭제된 학교", onMain { SchoolRepository.findSchoolByCode(SchoolCode("B109999999")) }.name)

        // A name query returns the matching schools in the order asserted here. A blank query
        // returns none.
        assertEquals(listOf("서울고등학교", "서울중학교"), onMain { SchoolRepository.searchSchools("서울") }.map { it.name })
        assertEquals(emptyList<School>(), onMain { SchoolRepository.searchSchools(" ") })
    }
}
