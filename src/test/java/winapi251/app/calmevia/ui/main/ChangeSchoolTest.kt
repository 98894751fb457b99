/*
 * Checks what the first-start tooltip points at, and that the school icon leads to school search
 * and back to the main screen showing the newly chosen school.
 */
package winapi251.app.calmevia.ui.main

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import winapi251.app.calmevia.R
import winapi251.app.calmevia.ui.schoolSearch.SchoolSearchActivity
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class ChangeSchoolTest {
    /** The view the shown popup holding [text] is anchored to. */
    @Suppress("UNCHECKED_CAST")
    private fun tooltipAnchor(text: String): View? {
        // Takes the window roots from WindowManagerGlobal and picks the single shown popup whose
        // balloon_text holds the text. It reaches the PopupWindow through the root's
        // outer-instance field this$0.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val roots = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val popup = roots.single { it.isShown && it.findViewById<TextView>(R.id.balloon_text)?.text?.toString() == text }
        val window = popup.javaClass.getDeclaredField("this\$0").apply { isAccessible = true }.get(popup)
        // mAnchor is a weak reference, so an anchor that has been collected gives null.
        return (PopupWindow::class.java.getDeclaredField("mAnchor").apply { isAccessible = true }.get(window) as WeakReference<View>?)?.get()
    }

    @Test
    fun theFirstStartTooltipPointsAtTheReportButtonAndTheSchoolIconChangesSchool() {
        // The 3000 ms wait gives the tooltip time to show before its anchor is read.
        Phone(out = {}).use { phone ->
            listOf("type listEditText 서울고", "tap 서울고등학교", "wait 3000").forEach(phone::play)
            assertEquals(R.id.mealButton, tooltipAnchor("급식 정보가 없거나 이상해요")?.id)

            phone.play("tap iconFirst")
            // The icon must open SchoolSearchActivity on the Phone's stack. Choosing a school
            // there returns to MainActivity with that school as its title.
            assertTrue(phone.top is SchoolSearchActivity)
            listOf("type listEditText 수원고", "tap 수원고등학교").forEach(phone::play)
            assertTrue(phone.top is MainActivity)
            assertEquals("수원고등학교", phone.top.findViewById<TextView>(R.id.titleText).text.toString())
        }
    }
}
