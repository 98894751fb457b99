package testing

import android.os.Looper
import core.AppGlobals
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs [block] in the app's scope and turns the main looper (and its clock) until it is done, as the app's main thread would. */
fun <T> onMain(block: suspend () -> T): T {
    // The block starts in the app scope; this thread turns the looper so its main-thread parts
    // run.
    val result = AppGlobals.scope().async { block() }
    val deadline = System.currentTimeMillis() + 20_000
    while (!result.isCompleted) {
        // Each round gives 2 ms of looper clock and 2 ms of real time, so delayed main messages
        // and background threads both advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2))
        // Fails after 20 seconds of wall time.
        check(System.currentTimeMillis() < deadline) { "timed out" }
        Thread.sleep(2)
    }
    // The result is already complete; await returns it or rethrows the block's exception.
    return runBlocking { result.await() }
}
