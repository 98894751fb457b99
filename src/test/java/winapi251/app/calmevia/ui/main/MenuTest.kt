/*
 * After a school is chosen, the menu key opens the main menu. The test checks the first six item
 * titles in order and that three items act: the change log appears, and app info and the email
 * item hand their intents to printed.
 */
package winapi251.app.calmevia.ui.main

import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MenuTest {
    @Test
    fun theMenuOpensByKeyOrIconAndItsItemsOpenTheirScreens() {
        val printed = mutableListOf<String>()
        Phone(out = printed::add).use { phone ->
            listOf("type listEditText 서울고", "tap 서울고등학교", "key KEYCODE_MENU").forEach(phone::play)
            // Menu rows are the MaterialTextView lines whose dump carries #title, and only the
            // quoted title after that tag is kept.
            val items = phone.screen().filter { "#title" in it && "MaterialTextView" in it }.map { it.substringAfter("#title ") }
            assertEquals(listOf("\"날짜 이동\"", "\"맛있는 음식 관리\"", "\"설정\"", "\"개발자에게 이메일 보내기\"", "\"변경 사항\"", "\"앱 정보\""), items.take(6))

            phone.play("tap 변경 사항")
            assertTrue(phone.screen().any { "#textView \"v1.0 변경 사항\"" in it })
            // Back leaves the change log, and iconSecond reopens the menu before each of the next
            // items is tapped.
            listOf("back", "tap iconSecond", "tap 앱 정보", "tap itemIconSecond").forEach(phone::play)
            assertTrue(printed.last(), printed.last().startsWith("  intent: android.intent.action.VIEW https://www.keris.or.kr"))
            listOf("back", "tap iconSecond", "tap 개발자에게 이메일 보내기").forEach(phone::play)
            assertTrue(printed.last(), "mailto:inquiry@meal-app.example" in printed.last())
        }
    }
}
