/*
 * Puts each received text into the screen's text view.
 */
package winapi251.app.calmevia.ui.schoolSearch

internal class SearchTextCollector(private val activity: SchoolSearchActivity) : suspend (String) -> Unit {
    override suspend fun invoke(text: String) {
        activity.binding.textView.setText(text)
    }
}
