package winapi251.app.calmevia.ui.main

import android.view.View
import androidx.core.view.ViewCompat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the downloading flag and shows the blind view only while the flag is on.
 */
internal class BlindVisibilityCollector(
    private val activity: MainActivity,
) : FlowCollector<Boolean> {
    /**
     * Each flag value emitted by the flow is applied straight to the blind view.
     */
    override suspend fun emit(value: Boolean) {
        setBlindVisible(value)
    }

    suspend fun setBlindVisible(visible: Boolean) {
        val binding = activity.binding
        ViewCompat.setElevation(binding.divider, 200f)
        // true shows the view and false uses GONE rather than INVISIBLE, so the hidden blind view
        // takes up no layout space.
        binding.divider.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
