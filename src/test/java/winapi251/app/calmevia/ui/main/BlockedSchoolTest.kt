/*
 * Opens 수원고등학교 with the server data and checks that the day screen shows the suspension message
 * and a retry button.
 */
package winapi251.app.calmevia.ui.main

import host.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BlockedSchoolTest {
    @Test
    fun aBlockedSchoolGetsTheServersReasonAndARetry() {
        Phone(out = {}).use { phone ->
            listOf("type listEditText 수원고", "tap 수원고등학교", "tap 다운로드").forEach(phone::play)

            // Joining the screen lines lets the checks look for id-and-text pairs and print the
            // whole screen when a check fails.
            val day = phone.screen().joinToString("\n")
            assertTrue(day, "#title \"학교의 요청으로 급식 정보 제공이 중단되었습니다.\"" in day)
            assertTrue(day, "#button \"다시시도\"" in day)
        }
    }
}
