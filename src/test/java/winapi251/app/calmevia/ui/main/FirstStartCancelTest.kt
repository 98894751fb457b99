/*
 * Pressing back on the first screen must leave MainActivity on top and already finishing, so
 * cancelling the first search ends the app.
 */
package winapi251.app.calmevia.ui.main

import host.Phone
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirstStartCancelTest {
    @Test
    fun cancellingTheFirstSearchClosesTheApp() {
        Phone(out = {}).use { phone ->
            phone.play("back")

            assertTrue(phone.top is MainActivity)
            assertTrue(phone.top.isFinishing)
        }
    }
}
