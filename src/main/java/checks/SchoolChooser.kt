package checks

import android.app.Activity
import android.content.Intent
import launcher.startActivity
import winapi251.app.calmevia.ui.schoolSearch.SchoolSearchActivity

/** The school selection: opens school search from [activity] and answers whether a school was chosen. */
object SchoolChooser {
    /**
     * Any other result code, RESULT_CANCELED after a back press included, counts as no school
     * chosen.
     */
    suspend fun choose(activity: Activity): Boolean =
        startActivity(activity, Intent(activity, SchoolSearchActivity::class.java)).resultCode == Activity.RESULT_OK
}
