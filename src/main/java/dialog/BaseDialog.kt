package dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's dialogs; [screenName] is the name analytics logs when the dialog is shown. */
abstract class BaseDialog(private val screenName: String) : DialogFragment() {
    /** Shown at once, so the caller can reach the dialog's view model right after. */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Runs the show transaction now, so the fragment is attached when show returns.
        manager.executePendingTransactions()
    }

    override fun onStart() {
        super.onStart()
        // Logged on every onStart, so coming back from the background logs the screen again.
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("screen_view", Bundle().apply { putString("screen_name", screenName) })
    }
}
