/*
 * Opens the text-size dialog from firstImage, sets secondSeekBar to 40 and confirms. It then
 * checks that every shown view with the dish text has a single expected size.
 */
package winapi251.app.calmevia.ui.main

import android.util.TypedValue
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import host.Phone
import host.dataWithTodaysLunch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import winapi251.app.calmevia.R
import kotlin.math.roundToInt

@RunWith(RobolectricTestRunner::class)
class TextSizeTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun theChosenTextSizeSizesTheDishes() {
        Phone(dataWithTodaysLunch(folder.newFolder()), out = {}).use { phone ->
            listOf("type listEditText 서울고", "tap 서울고등학교", "tap 다운로드", "tap firstImage").forEach(phone::play)
            // The seek bar is set directly on the latest dialog, not dragged.
            ShadowDialog.getLatestDialog().findViewById<SeekBar>(R.id.secondSeekBar).progress = 40
            phone.play("tap 확인")

            // findViewsWithText gathers views by their text, and hidden copies are dropped so that
            // only visible ones count.
            val sizes = ArrayList<View>().apply { phone.top.window.decorView.findViewsWithText(this, "비빔밥", View.FIND_VIEWS_WITH_TEXT) }
                .filter { it.isShown }.map { (it as TextView).textSize.roundToInt() }
            // Progress 40 is expected to give 50 dp, turned into pixels with the display density
            // and rounded like the measured sizes.
            assertEquals(listOf(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, phone.top.resources.displayMetrics).roundToInt()), sizes)
        }
    }
}
