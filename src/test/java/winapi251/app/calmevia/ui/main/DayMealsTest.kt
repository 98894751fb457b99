/*
 * Serves today's lunch and dinner, opens the dinner tab and checks its dishes, calories and
 * allergens on screen. It also checks the intents that the share and report buttons hand on.
 */
package winapi251.app.calmevia.ui.main

import date.LocalDate
import host.Phone
import host.dataWithTodaysLunch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DayMealsTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun theDinnerTabShowsItsDishesAndShareAndReportHandThemOn() {
        val printed = mutableListOf<String>()
        Phone(dataWithTodaysLunch(folder.newFolder(), dinner = true), printed::add).use { phone ->
            listOf("type listEditText 서울고", "tap 서울고등학교", "tap 다운로드", "tap 저녁").forEach(phone::play)
            val day = phone.screen().joinToString("\n")
            // "\"점심\"\n" ends right after the tab text, so the lunch tab must be unchecked. The
            // data's 702.8 Kcal must show as 702.8 ㎉, and the dish names show without their
            // allergen numbers.
            listOf("\"점심\"\n", "\"저녁\" [checked]", "\"702.8 ㎉\"", "#pairSecondText \"잡곡밥\"", "#pairSecondText \"닭갈비\"", "#pairFirstText \"대두, 밀, 닭고기\"")
                .forEach { assertTrue(it, it in day) }
            // Only the dinner tab's dishes are shown.
            assertTrue(day, "비빔밥" !in day)

            phone.play("tap rotatedPlay")
            val shared = "서울고등학교\\n${LocalDate.now().format("M월 d일 (E)")}\\n[저녁]\\n잡곡밥\\n닭갈비"
            // Sharing goes to another app, so Phone prints it as an intent. Real newlines in the
            // shared text are turned into backslash n before comparing.
            assertEquals("  intent: android.intent.action.CHOOSER {android.intent.extra.TITLE=공유 방법} " +
                "chooser of (android.intent.action.SEND text/plain {android.intent.extra.TEXT=$shared})", printed.last().replace("\n", "\\n"))
            phone.play("tap mealButton")
            // The report button ends in a chooser wrapping a view intent for a web form.
            assertTrue(printed.last(), printed.last().endsWith("chooser of (android.intent.action.VIEW https://forms.example/meal-error-report)"))
        }
    }
}
