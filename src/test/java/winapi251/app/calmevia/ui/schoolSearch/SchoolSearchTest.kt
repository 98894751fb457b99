/*
 * Walks the school search through three cases. An abbreviation offers a retry with the full name,
 * and the 부산 region filter narrows the list to one school. Recent schools show after iconFirst and
 * can be deleted with bottomStart.
 */
package winapi251.app.calmevia.ui.schoolSearch

import host.Phone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchoolSearchTest {
    @Test
    fun abbreviationsRetryTheDistrictFilterNarrowsAndRecentSchoolsCanBeDeleted() {
        Phone(out = {}).use { phone ->
            phone.play("type listEditText 고대부고")
            assertTrue(phone.screen().any { "#listButton \"'고려대학교사범대학부속고등학교'(으)로 다시 검색\"" in it })
            phone.play("tap listButton")
            assertTrue(phone.screen().any { "#topEnd \"고려대학교사범대학부속고등학교\"" in it })

            listOf("type listEditText 고등학교", "tap imageView", "tap 부산", "tap 확인").forEach(phone::play)
            val busanOnly = phone.screen().filter { "#topEnd" in it }
            // The size check fails a list that merely contains 부산고등학교 among others.
            assertTrue(busanOnly.toString(), busanOnly.size == 1 && "부산고등학교" in busanOnly[0])
            // The same three taps are repeated so that the later search for 서울고 is not narrowed to
            // 부산.
            listOf("tap imageView", "tap 부산", "tap 확인").forEach(phone::play)

            listOf("tap 부산고등학교", "tap iconFirst", "type listEditText 서울고", "tap 서울고등학교", "tap iconFirst").forEach(phone::play)
            assertTrue(phone.screen().any { "#topEnd \"부산고등학교\"" in it })
            phone.play("tap bottomStart")
            assertFalse(phone.screen().any { "부산고등학교" in it })
        }
    }
}
