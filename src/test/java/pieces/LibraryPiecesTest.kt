/*
 * Checks pieces built on libraries: view bindings over the balloon library's layouts, two
 * analytics listeners, and a layout subclass created without a context argument.
 */
package pieces

import analytics.FirebaseAnalyticsListener
import analytics.NoOpAnalyticsListener
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.balloon.BalloonAnchorOverlayBinding
import app.balloon.BalloonContentBinding
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.skydoves.balloon.R
import core.AppGlobals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    @Test
    fun balloonBindingsHoldBalloonsOwnViewsAndNameAMissingOne() {
        // A set-up activity supplies the themed inflater for the bindings.
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        val content = BalloonContentBinding.inflate(inflater, null, false)
        assertEquals(R.id.balloon, content.backgroundFrame.id)
        // Each binding property holds the view with the matching balloon layout id, pairwise in
        // the order listed.
        assertEquals(listOf(R.id.balloon_wrapper, R.id.balloon_content, R.id.balloon_card, R.id.balloon_text, R.id.balloon_arrow),
            listOf(content.bodyFrame, content.arrowFrame, content.radiusLayout, content.balloonText, content.imageView).map { it.id })
        val overlay = BalloonAnchorOverlayBinding.inflate(inflater, null, false)
        // The overlay binding's root is the overlay view itself.
        assertSame(overlay.root, overlay.overlayView)

        // Binding a layout that lacks the views fails with a NullPointerException whose message
        // names balloon_arrow, qualified by the app's package.
        val error = assertThrows(NullPointerException::class.java) { BalloonContentBinding.bind(FrameLayout(inflater.context)) }
        assertEquals("Missing required view with ID: winapi251.app.calmevia:id/balloon_arrow", error.message)
    }

    @Test
    fun analyticsListenersForwardToTheConnectorOrWriteTheirNote() {
        val received = mutableListOf<String>()
        val connector = object : AnalyticsConnector {
            // The fake connector records the origin, the event name and the school parameter.
            override fun logEvent(origin: String, name: String, params: android.os.Bundle?) { received += "$origin $name ${params?.getString("school")}" }
        }
        FirebaseAnalyticsListener(connector).logEvent("school_selected", bundleOf("school" to "B10"))
        // The listener forwards the event and its parameters unchanged, with the origin clx.
        assertEquals(listOf("clx school_selected B10"), received)

        // Clearing the log first leaves only the no-op listener's note under the
        // FirebaseCrashlytics tag.
        ShadowLog.clear()
        NoOpAnalyticsListener().logEvent("school_selected", bundleOf("school" to "B10"))
        assertEquals(listOf("Skipping logging Crashlytics event to Firebase, no Firebase Analytics"),
            ShadowLog.getLogsForTag("FirebaseCrashlytics").map { it.msg })
    }

    @Test
    fun aLayoutSubclassIsMadeOnTheAppsContext() {
        val panel = examples.LibraryPieces.ScrollPanel()
        // ScrollPanel takes AppGlobals.context() as its context.
        assertSame(AppGlobals.context(), panel.context)
        panel.addView(View(panel.context))
        // With exact specs of 100 by 50, the measured width is 100.
        panel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY))
        assertEquals(100, panel.measuredWidth)
    }
}
