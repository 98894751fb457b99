/*
 * Searches for a school, downloads its month from data that holds today's lunch, checks what the
 * day's page shows, then refreshes. The asserts read two records that Phone keeps: the text dump
 * from screen() and the lines it hands to printed.
 */
package winapi251.app.calmevia.ui.main

import host.Phone
import host.dataWithTodaysLunch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun theDownloadedMonthShowsTheDayAndARefreshFindsItUnchanged() {
        val printed = mutableListOf<String>()
        Phone(dataWithTodaysLunch(folder.newFolder()), printed::add).use { phone ->
            listOf("type listEditText 서울고", "tap 서울고등학교", "tap 다운로드").forEach(phone::play)
            val day = phone.screen().joinToString("\n")
            assertTrue(ShadowLog.getLogsForTag("HTTP").any { it.msg.startsWith("[Ktor] REQUEST: https://open.neis.go.kr/hub/mealServiceDietInfo?") })
            // Each expected piece is quoted the way the dump quotes view text, and the checked
            // lunch tab carries a [checked] mark.
            listOf("\"비빔밥\"", "\"난류, 대두, 밀\"", "\"우유\"", "\"650.0 ㎉\"", "\"점심\" [checked]").forEach { assertTrue(it, it in day) }
            // The list replaced the download message, whose flows are no longer collected.
            val today = (phone.top as MainActivity).supportFragmentManager.fragments.filterIsInstance<DailyMealFragment>().single { it.index == 180 }
            assertEquals(0, today.viewModel.messageState.message.subscriptionCount.value)

            // The wait gives the refresh time to finish before the log is searched for the toast
            // saying the meal information is the same as before.
            listOf("tap rotatedIcon", "tap 확인", "wait 1500").forEach(phone::play)
            assertTrue(printed.joinToString("\n"), "  toast: 급식 정보가 기존과 동일합니다." in printed)
        }
    }
}
