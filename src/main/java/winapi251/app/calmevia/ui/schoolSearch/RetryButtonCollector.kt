/*
 * Shows the retry button with the received text, or removes it from layout when that text is
 * empty.
 */
package winapi251.app.calmevia.ui.schoolSearch

import android.view.View

internal class RetryButtonCollector(private val activity: SchoolSearchActivity) : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
        activity.binding.button.text = text
        activity.binding.button.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }
}
