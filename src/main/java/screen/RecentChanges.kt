package screen

import winapi251.app.calmevia.ui.common.RecentChangesDialog
import winapi251.app.calmevia.ui.main.MainActivity

/** What's new in this version: shown after an upgrade, and from the menu. */
object RecentChanges {
    /**
     * Suspends for as long as showRecentChanges does, using the activity's fragment manager.
     */
    suspend fun show(activity: MainActivity) = RecentChangesDialog().showRecentChanges(activity.supportFragmentManager)
}
