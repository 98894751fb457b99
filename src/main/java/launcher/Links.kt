package launcher

import android.app.Activity
import android.content.Intent
import android.net.Uri

/** Opens [uri] in an app the user picks. */
fun openLink(activity: Activity, uri: Uri, chooserTitle: String) {
    // The chooser appears every time, even when a default app is set.
    activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), chooserTitle))
}

/** Shares [text] through an app the user picks. */
fun shareText(activity: Activity, text: String, chooserTitle: String) {
    // The text/plain type limits the chooser to apps that accept plain text.
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    activity.startActivity(Intent.createChooser(send, chooserTitle))
}
