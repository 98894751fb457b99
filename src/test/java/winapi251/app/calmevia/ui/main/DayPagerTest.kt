/*
 * Moves the shown day with the arrow and today buttons and with the date picker, reading the label
 * of the tintedIcon view after each move.
 */
package winapi251.app.calmevia.ui.main

import date.LocalDate
import date.periodOf
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DayPagerTest {
    @Test
    fun theArrowsAndTodayMoveTheDayAndThePickerJumpsToTheDayPicked() {
        Phone(out = {}).use { phone ->
            val label = { phone.screen().single { "#tintedIcon" in it }.substringAfter("#tintedIcon ") }
            val today = LocalDate.now()
            listOf("type listEditText 서울고", "tap 서울고등학교", "tap iconThird").forEach(phone::play)
            // iconThird moves one day forward. Pressing iconFourth twice from tomorrow reaches
            // yesterday, and iconFifth returns to today.
            assertEquals("\"${(today + periodOf(1)).format("내일 (E)")}\"", label())
            listOf("tap iconFourth", "tap iconFourth").forEach(phone::play)
            assertEquals("\"${(today - periodOf(1)).format("어제 (E)")}\"", label())
            phone.play("tap iconFifth")
            assertEquals("\"${today.format("오늘 (E)")}\"", label())

            // a day of this month at least two days away, and none that the calendar's leading or trailing weeks repeat
            val picked = LocalDate(today.year, today.month, if (today.day <= 14) 20 else 8)
            // Opens the picker and taps the view whose text is the picked day number. Phone
            // searches the topmost window first, so the picker's view is found before anything
            // behind it.
            listOf("tap tintedIcon", "tap ${picked.day}").forEach(phone::play)
            assertEquals("\"${picked.format("M월 d일 (E)")}\"", label())
        }
    }
}
