/*
 * Drives the favourite-food editor through a Phone and checks both the keywords stored in
 * KeywordRepository and the chips on screen.
 */
package winapi251.app.calmevia.ui.accentedAlmeDex

import app.keywords.KeywordRepository
import com.google.android.material.chip.Chip
import host.Phone
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeywordEditorTest {
    @Test
    fun favouriteFoodsAreAddedOnceAndRemovedByTheirChip() {
        val printed = mutableListOf<String>()
        // Picks a school, opens the menu with the menu key and enters the editor. The printed
        // lines collect toasts for the check below.
        Phone(out = printed::add).use { phone ->
            listOf("type listEditText 서울고", "tap 서울고등학교", "key KEYCODE_MENU", "tap 맛있는 음식 관리").forEach(phone::play)
            listOf("type editText 돈까스", "tap button", "type editText 김치", "key KEYCODE_ENTER", "type editText 돈까스", "tap button")
                .forEach(phone::play)
            // The second 돈까스, added after 김치 came in by the Enter key, is refused with a toast. It
            // is stored once, and entry order is kept.
            assertTrue("  toast: 이미 등록된 음식입니다." in printed)
            assertEquals(listOf("돈까스", "김치"), runBlocking { KeywordRepository.awaitKeywords() })

            // Each chip is tagged with its keyword. Its close icon removes the keyword, and the
            // wait lets the removal reach the store and the screen.
            phone.top.window.decorView.findViewWithTag<Chip>("돈까스").performCloseIconClick()
            phone.play("wait 300")
            assertEquals(listOf("김치"), runBlocking { KeywordRepository.awaitKeywords() })
            assertTrue(phone.screen().none { "Chip \"돈까스\"" in it })
        }
    }
}
