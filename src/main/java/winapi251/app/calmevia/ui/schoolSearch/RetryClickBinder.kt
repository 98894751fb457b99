/*
 * Sets the retry button so each click runs the received action, replacing any earlier click
 * listener.
 */
package winapi251.app.calmevia.ui.schoolSearch

internal class RetryClickBinder(private val activity: SchoolSearchActivity) : suspend (() -> Unit) -> Unit {
    override suspend fun invoke(action: () -> Unit) {
        activity.binding.button.setOnClickListener { action() }
    }
}
