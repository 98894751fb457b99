package base

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity

/** The app's activities: AppCompat, plus a short message to the user. */
abstract class BaseActivity : AppCompatActivity() {
    fun showMessage(text: String) {
        // Call on the main thread, since Toast needs a Looper thread.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
