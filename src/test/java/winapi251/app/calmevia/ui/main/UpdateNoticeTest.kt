/*
 * Copies the server's data into a temporary folder and writes version code 2 there, so the server
 * reports a newer version. After the first start, the update notice must appear and its button
 * must send a store intent to printed.
 */
package winapi251.app.calmevia.ui.main

import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateNoticeTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun aNewerVersionOnTheServerOffersTheStoreListing() {
        val data = folder.newFolder().also { File("stubs/server/data").copyRecursively(it) }
        File(data, "version-code.txt").writeText("2")
        val printed = mutableListOf<String>()
        Phone(data, printed::add).use { phone ->
            // the version is checked after the first-start tooltip, 3 s in; the answer then comes over the network
            listOf("type listEditText 서울고", "tap 서울고등학교", "wait 3000").forEach(phone::play)
            val notice = { phone.screen().any { "\"새로운 업데이트가 있습니다.\"" in it } }
            // Polls up to 20 times at 500 ms each, about 10 s in all, and notice() is checked once
            // more afterwards so a late arrival still counts.
            repeat(20) { if (!notice()) phone.play("wait 500") }
            assertTrue(notice())

            phone.play("tap 업데이트")
            assertEquals("  intent: android.intent.action.VIEW market://details?id=sampledev.app.calmevia", printed.last())
        }
    }
}
