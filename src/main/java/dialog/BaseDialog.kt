package dialog

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's dialogs; [screenName] is the name analytics logs when the dialog is shown. */
abstract class BaseDialog(private val screenName: String) : DialogFragment() {
    override fun onStart() {
        super.onStart()
        FirebaseAnalytics.getInstance(requireContext())
            .logEvent("screen_view", Bundle().apply { putString("screen_name", screenName) })
    }
}
