/*
 * Starts a Phone with no data and checks that the school search opens first. Typing 서울고 and
 * tapping the 서울고등학교 result must then bring up MainActivity, with that full name in titleText.
 */
package winapi251.app.calmevia.ui.main

import android.widget.TextView
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import winapi251.app.calmevia.R
import winapi251.app.calmevia.ui.schoolSearch.SchoolSearchActivity

@RunWith(RobolectricTestRunner::class)
class FirstStartTest {
    @Test
    fun withNoSchoolTheSearchComesFirstAndTheChosenSchoolTitlesThePager() {
        Phone(out = {}).use { phone ->
            assertTrue(phone.top is SchoolSearchActivity)
            phone.play("type listEditText 서울고")
            phone.play("tap 서울고등학교")

            assertTrue(phone.top is MainActivity)
            assertEquals("서울고등학교", phone.top.findViewById<TextView>(R.id.titleText).text.toString())
        }
    }
}
