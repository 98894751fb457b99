/*
 * Shows a banner message string, and hides the banner entirely when the string is empty.
 */
package winapi251.app.calmevia.ui.main

import android.view.View

class BannerCollector(private val fragment: DailyMealFragment) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        val binding = DailyMealFragment.bindingOf(fragment)
        binding.banner.setMessage(value)
        // GONE frees the banner's layout space; a blank but non-empty string such as a single
        // space still shows it.
        binding.banner.visibility = if (value.length > 0) View.VISIBLE else View.GONE
    }
}
