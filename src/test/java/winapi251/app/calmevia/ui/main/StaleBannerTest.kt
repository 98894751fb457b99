/*
 * Downloads today's month, rewrites the stored file so that its download date lies 40 days back,
 * and checks the banner that asks for a refresh. It also checks that 닫기 (close) removes the
 * banner.
 */
package winapi251.app.calmevia.ui.main

import core.AppGlobals
import date.LocalDate
import date.periodOf
import host.Phone
import host.dataWithTodaysLunch
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import winapi251.app.calmevia.data.meal.MealRepository
import java.io.File

@RunWith(RobolectricTestRunner::class)
class StaleBannerTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun aMonthDownloadedBeforeItBeganAndAWeekAgoAsksForARefresh() {
        Phone(dataWithTodaysLunch(folder.newFolder()), out = {}).use { phone ->
            listOf("type listEditText 서울고", "tap 서울고등학교", "tap 다운로드").forEach(phone::play)
            val today = LocalDate.now()
            val month = File(AppGlobals.context().filesDir, "meals/B100000465/${today.format("yyyyMM")}.json")
            val downloaded = "\"downloadedAt\":\""
            // Only the downloadedAt text equal to today's yyyyMMdd is swapped, for the date 40
            // days earlier. Because no month has more than 31 days, that date always falls before
            // the month began.
            month.writeText(month.readText().replace(downloaded + today.format("yyyyMMdd"), downloaded + (today - periodOf(40)).format("yyyyMMdd")))
            // The edit on disk is picked up only after updateFlow emits, and the 500 ms wait lets
            // the screen catch up before the dump.
            AppGlobals.scope().launch { MealRepository.updateFlow.emit(Unit) }
            phone.play("wait 500")

            val screen = phone.screen().joinToString("\n")
            assertTrue(screen, "\"40일 전에 다운로드한 급식 정보를 보고 있습니다. 새로고침을 권장합니다.\"" in screen)
            assertTrue(screen, "\"닫기\"" in screen && "\"새로고침\"" in screen)
            phone.play("tap 닫기")
            assertTrue(phone.screen().none { "새로고침을 권장합니다" in it })
        }
    }
}
