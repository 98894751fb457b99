package app.calmevia.viewmodel

import almedex.AccentedKeywordNavigationKt
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import launcher.startActivity
import contract.ContextProvider
import winapi251.app.calmevia.ui.common.AboutAppDialog
import winapi251.app.calmevia.ui.main.MainActivity
import winapi251.app.calmevia.ui.settings.SettingsActivity

/** Menu "meals": the favourite-food editor; returns when it closes. */
object KeywordEditorScreen {
    suspend fun open(activity: MainActivity) {
        // The continuation goes to openAccentedAlmeDex, which resumes this call when the editor
        // closes. The block's return value decides whether the call suspends at all. Resumption is
        // not intercepted.
        kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn<Any?> {
            AccentedKeywordNavigationKt.openAccentedAlmeDex(object : ContextProvider {
                override fun getContext(): Context = activity
            }, it)
        }
    }
}

/** Menu "timetable": about this app. */
object AboutScreen {
    suspend fun show(activity: MainActivity) = AboutAppDialog().showAboutInfo(activity.supportFragmentManager)
}

/** Menu "banner": the settings; returns when they close. */
object SettingsScreen {
    suspend fun open(activity: MainActivity) {
        // Suspends until SettingsActivity finishes; its result is ignored.
        startActivity(activity, Intent(activity, SettingsActivity::class.java))
    }
}

/** Menu "inquiry": a mail to the developer in the user's mail app; false when there is none. */
object InquiryMailer {
    suspend fun send(activity: MainActivity, to: String, subject: String, body: String): Boolean = try {
        // ACTION_SENDTO with a mailto: URI offers only apps that handle mail addresses.
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, body)
        // Suspends until the chosen app returns, so true means the chooser was started and has
        // finished.
        startActivity(activity, Intent.createChooser(mail, "이메일 앱 선택"))
        true
    } catch (e: ActivityNotFoundException) {
        // Only ActivityNotFoundException gives false; any other failure propagates.
        false
    }
}
