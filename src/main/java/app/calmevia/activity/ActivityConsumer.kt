package app.calmevia.activity

import androidx.fragment.app.FragmentActivity

/** A piece of UI work, such as showing a dialog, that a view model hands over to run with the live activity. */
fun interface ActivityConsumer {
    /**
     * Receives the activity at run time, so the work never has to hold one itself.
     */
    fun accept(activity: FragmentActivity)
}
