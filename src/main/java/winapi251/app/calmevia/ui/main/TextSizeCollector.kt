/*
 * Converts a dp text size to pixels for LayoutSizes, applies the raw value to title and redraws
 * every list row.
 */
package winapi251.app.calmevia.ui.main

import android.util.TypedValue
import kotlinx.coroutines.flow.FlowCollector
import app.calmevia.viewmodel.LayoutSizes
import kotlin.math.roundToInt

class TextSizeCollector(private val fragment: DailyMealFragment) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // For example, 16 dp at density 3.0 gives 48.0 px, which is stored as 48.
        val pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, fragment.resources.displayMetrics)
        LayoutSizes.updateTextSize(pixels.roundToInt())
        // title gets the unconverted value, not the pixel count.
        DailyMealFragment.bindingOf(fragment).title.setTextSize(value)
        DailyMealFragment.adapterOf(fragment).notifyDataSetChanged()
    }
}
