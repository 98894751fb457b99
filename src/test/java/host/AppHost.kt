/*
 * Runs the app inside Robolectric and drives it with one-line text actions. Phone starts a
 * ReplacementServer on ports 80 and 443 with a locally made TLS key store, boots MainActivity and
 * keeps its own stack of activity controllers. Each call to play acts on views found in the shown
 * windows. It then settles: it turns the main looper until the main thread and the coroutine
 * workers are quiet, moves between activities, and reports outside intents and new toasts through
 * out. AppHost.start plays a script file through a Phone, while tests build a Phone directly and
 * read what it prints or what screen returns.
 */
package host

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.ReplacementServer
import winapi251.app.calmevia.ui.main.MainActivity
import java.io.File
import java.time.Duration

/**
 * The app's start on this machine: Robolectric is the phone. It boots the application and the launcher activity,
 * starts the stand-in servers, plays the script named by -Dscript (one action a line) and prints what the screen
 * shows. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    /**
     * The script path comes from the script system property; if that is absent, the run fails with
     * a usage message.
     */
    @Test
    fun start() {
        val script = File(checkNotNull(System.getProperty("script")) { "-Dscript=<file> names the actions to play" })
        // Blank lines and lines starting with # are skipped. use closes the Phone, which stops the
        // servers, even when an action throws.
        Phone().use { phone -> script.readLines().filter { it.isNotBlank() && !it.startsWith("#") }.forEach(phone::play) }
    }
}

/** The running app: its activity stack, windows, the intents it hands to other apps and its toasts. */
class Phone(data: File = File("stubs/server/data"), private val out: (String) -> Unit = ::println) : AutoCloseable {
    /**
     * Property initializers run in order before init, so the servers are already listening when
     * MainActivity is built.
     */
    private val server = startServers(data)
    /**
     * Each entry pairs an activity controller with the intent that started it, or null for the
     * launcher. That intent is handed back with the result when the activity finishes.
     */
    private val stack = mutableListOf<Pair<ActivityController<out Activity>, Intent?>>()
    /**
     * Counts the toasts already printed, so report prints only newer ones.
     */
    private var toastsSeen = 0

    init {
        // setup takes the activity through create, start and resume, and settle then lets its
        // first loading finish.
        stack += Robolectric.buildActivity(MainActivity::class.java).setup() to null
        settle()
    }

    val top: Activity get() = stack.last().first.get()

    fun play(line: String) {
        out("> $line")
        // Splits at the first space only. For example, "type listEditText 서울고" gives the command
        // type and the argument "listEditText 서울고", while a bare "back" gets an empty argument.
        val (command, argument) = line.trim().split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (command) {
            "tap" -> find(argument).let { touchOutsidePopups(it); tap(it) }
            "longtap" -> find(argument).performLongClick()
            "type" -> (find(argument.substringBefore(' ')) as EditText).apply {
                // The argument is split again: the view to find comes before its first space and
                // the text comes after it. Focusing first lets later key actions reach this field.
                requestFocus()
                setText(argument.substringAfter(' '))
            }
            "key" -> key(KeyEvent.keyCodeFromString(argument))
            "back" -> back()
            "wait" -> settle(argument.toLong())
            "screen" -> screen().forEach(out)
            "shot" -> shot(File(argument))
            else -> error("unknown action: $line")
        }
        settle()
    }

    /** The visible views of every window, top window first. */
    fun screen(): List<String> = windows().flatMap { (name, root) ->
        listOf("[$name]") + describe(root, 1)
    }

    /**
     * Builds one line per shown view, indented two spaces per depth, such as TextView #title
     * "text" [disabled]. A hidden view drops out together with its whole subtree.
     */
    private fun describe(view: View, depth: Int): List<String> {
        if (!onScreen(view)) return emptyList()
        // Only positive ids can have a resource entry, and an id with no entry name is left out
        // instead of failing.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.replace("\n", "\\n")
        val line = "  ".repeat(depth) + view.javaClass.simpleName +
            (id?.let { " #$it" } ?: "") + (text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: "") +
            ((view as? Checkable)?.let { if (it.isChecked) " [checked]" else "" } ?: "") +
            (if (!view.isEnabled) " [disabled]" else "")
        return listOf(line) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { describe(group.getChildAt(it), depth + 1) } } ?: emptyList())
    }

    /**
     * A view counts only if it is shown and some part of it lies inside its window.
     */
    private fun onScreen(view: View) = view.isShown && view.getGlobalVisibleRect(android.graphics.Rect())

    /** Root views of the shown windows, topmost first: the top activity, its dialogs and popups. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<Pair<String, View>> {
        // Reads WindowManagerGlobal's mViews by reflection: the root view of each added window, in
        // the order the windows were added. The list is reversed below, so the topmost window
        // comes first.
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        // Activities below the top of the stack stay alive. Their decor views, and any window
        // attached with one of their tokens, are left out.
        val behind = stack.dropLast(1).map { it.first.get().window.decorView }
        val behindTokens = behind.map { it.windowToken }
        return views.filter { it.isShown && it !in behind && (it.layoutParams as? android.view.WindowManager.LayoutParams)?.token !in behindTokens }.map { root ->
            when {
                root === top.window.decorView -> top.javaClass.simpleName
                root.javaClass.simpleName.startsWith("Popup") -> "Popup"
                else -> "Dialog"
            } to root
        }.reversed()
    }

    /**
     * Searches the windows topmost first and takes the first match on resource id name, exact text
     * or content description. If nothing matches, the action fails.
     */
    private fun find(target: String): View = windows().firstNotNullOfOrNull { (_, root) -> find(root, target) }
        ?: error("nothing on screen is '$target'")

    private fun find(view: View, target: String): View? {
        if (!onScreen(view)) return null
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        if (id == target || (view as? TextView)?.text?.toString() == target || view.contentDescription?.toString() == target) return view
        return (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), target) } }
    }

    /** A touch elsewhere reaches the popups above as ACTION_OUTSIDE, which closes those that close on it. */
    private fun touchOutsidePopups(target: View) = windows().filter { (name, root) -> name == "Popup" && root !== target.rootView }
        .forEach { (_, root) -> root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_OUTSIDE, 0f, 0f, 0)) }

    /** A tap goes to the view, or to the list row or clickable parent it sits in. */
    private fun tap(view: View) {
        var row: View = view
        while (true) {
            val parent = row.parent as? View ?: break
            // A view inside a list or grid is clicked as an item at its adapter position, so item
            // click listeners fire.
            if (parent is AdapterView<*>) {
                val position = parent.getPositionForView(row)
                parent.performItemClick(row, position, parent.getItemIdAtPosition(position))
                return
            }
            // Stops at the first clickable view. If none is found below the root, the root gets
            // the click.
            if (row.isClickable || row.hasOnClickListeners()) break
            row = parent
        }
        row.performClick()
    }

    private fun key(code: Int) {
        val focused = top.currentFocus
        // The search key on a focused text field is delivered as the search editor action, the way
        // a soft keyboard sends it.
        if (code == KeyEvent.KEYCODE_SEARCH && focused is EditText) {
            focused.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            return
        }
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
    }

    private fun back() {
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // An open dialog is cancelled first. Otherwise back goes through the activity's back
        // dispatcher, so its registered callbacks run.
        if (dialog != null && dialog.isShowing) dialog.cancel() else (top as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
    }

    private fun shot(file: File) {
        val root = windows().first().second
        // A bitmap cannot have a zero side, so a window that is not yet laid out gives a 1x1
        // image.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out("  saved ${file.path} (${bitmap.width}x${bitmap.height})")
    }

    /** Runs the main looper and its clock, lets background work finish, and moves between activities. */
    private fun settle(millis: Long = 300) {
        val looper = shadowOf(Looper.getMainLooper())
        var idle = 0
        var elapsed = 0L
        // Advances the looper clock and real time in 10 ms steps. It keeps going until at least
        // millis have passed and 30 steps in a row, 300 ms, were quiet, but gives up 30 seconds
        // past millis. With the default 300, that is at least 30 steps.
        while (elapsed < millis || idle < 30) {
            looper.idleFor(Duration.ofMillis(10))
            drawFrame()
            elapsed += 10
            // The real sleep lets coroutine workers and server threads make progress between steps
            // of the looper clock.
            Thread.sleep(10)
            // Any activity change or pending work resets the quiet count to zero.
            if (moveBetweenActivities() || mainThreadBusy() || backgroundBusy()) idle = 0 else idle++
            if (elapsed > millis + 30_000) break
        }
        report()
    }

    /** Work due on the main thread; frames and their traversal barriers are the display's, not the app's. */
    private fun mainThreadBusy(): Boolean {
        val queue = Looper.getMainLooper().queue
        // mMessages is the head of the queue's linked list of pending messages, walked through
        // each message's next field.
        var message = queue.javaClass.getDeclaredField("mMessages").apply { isAccessible = true }.get(queue) as android.os.Message?
        val next = android.os.Message::class.java.getDeclaredField("next").apply { isAccessible = true }
        while (message != null) {
            // A null target marks a sync barrier. Barriers and Choreographer messages belong to
            // frame drawing and are not app work.
            val display = message.target == null || message.target.javaClass.name.startsWith("android.view.Choreographer")
            // Messages due later, such as delayed timers, do not count as busy.
            if (!display && message.`when` <= android.os.SystemClock.uptimeMillis()) return true
            message = next.get(message) as android.os.Message?
        }
        return false
    }

    /** A coroutine worker running (not parked), e.g. on a request or the disk. */
    private fun backgroundBusy() = Thread.getAllStackTraces().keys.any { it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE }

    private var frame: Bitmap? = null

    /** Draws the windows as the display would each frame, which drives scrolls and animations. */
    private fun drawFrame() = windows().forEach { (_, root) ->
        if (root.width == 0 || root.height == 0) return@forEach
        // The one kept bitmap is reused while the window size matches and replaced otherwise.
        val bitmap = frame?.takeIf { it.width == root.width && it.height == root.height }
            ?: Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { frame = it }
        root.draw(Canvas(bitmap))
    }

    private fun moveBetweenActivities(): Boolean {
        val (controller, _) = stack.last()
        val shadow = shadowOf(controller.get())
        // nextStartedActivityForResult takes the next recorded start off the list, so each launch
        // is handled once.
        val started = shadow.nextStartedActivityForResult
        if (started != null) {
            val intent = started.intent
            // An implicit intent is resolved through the package manager to find its target.
            val component = intent.component ?: intent.resolveActivity(controller.get().packageManager)
            // A launch within the app pauses and stops the current activity and pushes a new
            // controller. A launch to another app is only printed.
            if (component != null && component.packageName == controller.get().packageName) {
                @Suppress("UNCHECKED_CAST")
                val activity = Class.forName(component.className) as Class<Activity>
                controller.pause().stop()
                stack += Robolectric.buildActivity(activity, intent.setComponent(ComponentName(controller.get(), activity))).setup() to intent
            } else {
                out("  intent: ${describe(intent)}")
            }
            return true
        }
        // When the top activity is finishing and is not the last one, it is popped and destroyed.
        // The activity below is restarted and resumed, and it gets the result.
        if (stack.size > 1 && controller.get().isFinishing) {
            val (finished, intent) = stack.removeAt(stack.size - 1)
            val finishedShadow = shadowOf(finished.get())
            val resultCode = finishedShadow.resultCode
            val resultIntent = finishedShadow.resultIntent
            finished.pause().stop().destroy()
            stack.last().first.start().resume()
            // The intent that started the finished activity lets Robolectric match the result to
            // its request.
            shadowOf(stack.last().first.get()).receiveResult(intent, resultCode, resultIntent)
            return true
        }
        return false
    }

    /**
     * Joins the action, data, type, the extras other than EXTRA_INTENT in braces, and, for a
     * chooser, its wrapped intent described the same way.
     */
    private fun describe(intent: Intent): String {
        val inner = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        val extras = intent.extras?.keySet()?.filter { it != Intent.EXTRA_INTENT }?.joinToString { "$it=${intent.extras!!.get(it)}" }
        return listOfNotNull(intent.action, intent.dataString, intent.type, extras?.takeIf { it.isNotEmpty() }?.let { "{$it}" },
            inner?.let { "chooser of (${describe(it)})" }).joinToString(" ")
    }

    private fun report() {
        // The count covers every toast shown so far. Only the latest text is printed, even if
        // several toasts appeared since the last report.
        val toasts = ShadowToast.shownToastCount()
        if (toasts > toastsSeen) {
            out("  toast: ${ShadowToast.getTextOfLatestToast()}")
            toastsSeen = toasts
        }
    }

    override fun close() = server.stop()

    private companion object {
        fun startServers(data: File): ReplacementServer {
            // The key store in the temp directory is reused across runs. The running JDK's keytool
            // creates it once, with an RSA key and a certificate for the host name the app
            // connects to.
            val keys = File(System.getProperty("java.io.tmpdir"), "servers.p12")
            if (!keys.exists()) {
                val keytool = File(System.getProperty("java.home"), "bin/keytool").path
                ProcessBuilder(keytool, "-genkeypair", "-keystore", keys.path, "-storepass", "changeit", "-alias", "servers",
                    "-keyalg", "RSA", "-dname", "CN=open.neis.go.kr", "-ext", "SAN=dns:open.neis.go.kr", "-validity", "3650")
                    .inheritIO().start().waitFor()
            }
            // Making this file the JVM's default trust store lets TLS clients in this process
            // accept that certificate.
            System.setProperty("javax.net.ssl.trustStore", keys.path)
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            return ReplacementServer(data).apply { start(80, 443, keys, "changeit") }
        }
    }
}
