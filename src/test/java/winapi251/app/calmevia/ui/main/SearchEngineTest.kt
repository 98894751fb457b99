/*
 * Taps a downloaded dish and then its look-up item, and checks the image-search intent the app
 * sends. Google is used at first, and Naver after it is picked in the settings.
 */
package winapi251.app.calmevia.ui.main

import host.Phone
import host.dataWithTodaysLunch
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchEngineTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun anotherSearchEngineInSettingsLooksTheDishUpThere() {
        val printed = mutableListOf<String>()
        Phone(dataWithTodaysLunch(folder.newFolder()), printed::add).use { phone ->
            listOf("type listEditText 서울고", "tap 서울고등학교", "tap 다운로드", "tap 비빔밥", "tap 어떤 음식인지 알아보기").forEach(phone::play)
            // The dish name arrives URL-encoded as UTF-8 in the query, and tbm=isch asks Google
            // for image results.
            assertTrue(printed.last(), printed.last().endsWith("(android.intent.action.VIEW https://www.google.co.kr/search?q=%EB%B9%84%EB%B9%94%EB%B0%A5&tbm=isch)"))

            // Back leaves the settings so that the same dish can be tapped again under the new
            // engine.
            listOf("tap iconSecond", "tap 설정", "tap 구글", "tap 네이버", "back", "tap 비빔밥", "tap 어떤 음식인지 알아보기").forEach(phone::play)
            assertTrue(printed.last(), printed.last().endsWith("(android.intent.action.VIEW https://search.naver.com/search.naver?where=image&query=%EB%B9%84%EB%B9%94%EB%B0%A5)"))
        }
    }
}
