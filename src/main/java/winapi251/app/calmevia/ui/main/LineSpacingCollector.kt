/*
 * Converts a dp line-spacing value to pixels, stores it in LayoutSizes, reapplies extra spacing to
 * title and redraws every list row.
 */
package winapi251.app.calmevia.ui.main

import android.util.TypedValue
import kotlinx.coroutines.flow.FlowCollector
import app.calmevia.viewmodel.LayoutSizes
import kotlin.math.roundToInt

class LineSpacingCollector(private val fragment: DailyMealFragment) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        // For example, 4 dp at density 2.0 gives 8.0 px, which is stored as 8.
        val pixelValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, fragment.resources.displayMetrics)
        LayoutSizes.updateLineSpacing(pixelValue.roundToInt())
        DailyMealFragment.bindingOf(fragment).title.setLineSpacing(LayoutSizes.baseSpacing().toFloat() * 2, 1.0f)
        // A full refresh makes every row re-bind after the spacing update.
        DailyMealFragment.adapterOf(fragment).notifyDataSetChanged()
    }
}
