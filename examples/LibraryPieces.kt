/*
 * Runs the library pieces the app builds on inside a Robolectric test and prints what each one
 * does: VeldaToViewParams construction and equality, the two Balloon view bindings inflated in a
 * set-up AppCompatActivity, the Firebase and no-op analytics listeners, and a BaseConstraintLayout
 * subclass. There are no assertions, so the test passes unless a call throws, and its results are
 * read from the printed lines.
 */
package examples

import analytics.FirebaseAnalyticsListener
import analytics.NoOpAnalyticsListener
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.balloon.BalloonAnchorOverlayBinding
import app.balloon.BalloonContentBinding
import com.google.firebase.analytics.connector.AnalyticsConnector
import layout.BaseConstraintLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import veldato.VeldaToViewParams

/** The library pieces as their callers use them, under Robolectric; README's example command runs it. */
@RunWith(RobolectricTestRunner::class)
class LibraryPieces {
    /** A layout on BaseConstraintLayout that takes vertical nested scrolls. */
    class ScrollPanel : BaseConstraintLayout() {
        /**
         * The infix and binds tighter than !=, so this tests the vertical bit alone:
         * SCROLL_AXIS_VERTICAL (2) gives true, while SCROLL_AXIS_HORIZONTAL (1) gives 1 and 2 = 0,
         * so false.
         */
        override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int) = axes and View.SCROLL_AXIS_VERTICAL != 0
        /**
         * The remaining callbacks do nothing, so an accepted scroll moves nothing and leaves any
         * consumed array as it was passed.
         */
        override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {}
        override fun onStopNestedScroll(target: View, type: Int) {}
        override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int) {}
        override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int, consumed: IntArray) {}
        override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {}
    }

    @Test
    fun run() {
        println("random.Random.Default.nextInt(6): ${random.Random.Companion.nextInt(6)}")

        // the defaults constructor: flags 0xFEFE null every argument but the first (bit 0) and the ninth (bit 8)
        val given = VeldaToViewParams(7, 1, 1, 1, null, null, null, null, 4, 1, 1, 1, 1, 1, 1, 1, 0xFEFE, null)
        // Built with explicit nulls where the flags apply, so the equality and hash printed next
        // show whether both constructors give the same object.
        val plain = VeldaToViewParams(7, null, null, null, null, null, null, null, 4, null, null, null, null, null, null, null)
        println("VeldaToViewParams: $given")
        println("  equal to the plain one: ${given == plain}, same hash: ${given.hashCode() == plain.hashCode()}")
        // Changing one field on plain shows whether that setter takes part in equality.
        plain.setDrawableTopRes(3)
        println("  after setDrawableTopRes(3) on the plain one: equal ${given == plain}")

        // setup() carries the activity through create, start and resume, so its inflater and
        // resources are ready.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Inflated with no parent and not attached, so the binding's root stands alone.
        val content = BalloonContentBinding.inflate(activity.layoutInflater, null, false)
        // getResourceEntryName throws when an id names no resource, so every listed view must
        // carry an id.
        listOf(content.root, content.bodyFrame, content.arrowFrame, content.radiusLayout, content.balloonText, content.imageView)
            .forEach { println("BalloonContentBinding view: ${it.javaClass.simpleName} #${activity.resources.getResourceEntryName(it.id)}") }
        val overlay = BalloonAnchorOverlayBinding.inflate(activity.layoutInflater, null, false)
        println("BalloonAnchorOverlayBinding view: ${overlay.overlayView.javaClass.simpleName}, root the same: ${overlay.root === overlay.overlayView}")

        val connector = object : AnalyticsConnector {
            override fun logEvent(origin: String, name: String, params: android.os.Bundle?) =
                println("connector got: origin $origin, event $name, school ${params?.getString("school")}")
        }
        FirebaseAnalyticsListener(connector).logEvent("school_selected", bundleOf("school" to "B100000001"))
        // Clearing the log first means the lines read below come only from the no-op call.
        ShadowLog.clear()
        NoOpAnalyticsListener().logEvent("school_selected", bundleOf("school" to "B100000001"))
        ShadowLog.getLogsForTag("FirebaseCrashlytics").forEach { println("no-op listener's note: ${it.msg}") }

        val panel = ScrollPanel()
        println("BaseConstraintLayout subclass made: ${panel.javaClass.simpleName}, on ${panel.context.javaClass.simpleName}, " +
            "takes vertical scrolls: ${panel.onStartNestedScroll(panel, panel, View.SCROLL_AXIS_VERTICAL, 0)}")
    }
}
