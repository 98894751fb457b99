/*
 * Adds a dish from today's lunch to the favourite foods through its menu, then removes it again,
 * checking KeywordRepository after each step.
 */
package winapi251.app.calmevia.ui.main

import app.keywords.KeywordRepository
import host.Phone
import host.dataWithTodaysLunch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DishMenuTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun aDishIsAddedToTheFavouritesAndRemovedFromItsMenu() {
        Phone(dataWithTodaysLunch(folder.newFolder()), out = {}).use { phone ->
            listOf("type listEditText 서울고", "tap 서울고등학교", "tap 다운로드").forEach(phone::play)

            // The typed keyword, 비빔, is stored, not the whole dish name.
            listOf("tap 비빔밥", "tap 맛있는 음식에 추가하기", "type editText 비빔", "tap 확인").forEach(phone::play)
            assertEquals(listOf("비빔"), runBlocking { KeywordRepository.awaitKeywords() })

            // Once the dish matches a favourite, its menu offers removal, which is confirmed in a
            // dialog.
            listOf("tap 비빔밥", "tap 맛있는 음식에서 삭제하기", "tap 확인").forEach(phone::play)
            assertEquals(emptyList<String>(), runBlocking { KeywordRepository.awaitKeywords() })
        }
    }
}
