package dialog

import app.calmevia.model.MealDish
import date.LocalDate
import meal.MealItem
import model.TextSizeResult
import winapi251.app.calmevia.ui.main.DatePickerDialog
import winapi251.app.calmevia.ui.main.MainActivity
import winapi251.app.calmevia.ui.main.TextSizeAdjusterDialog

/** Lets the user pick a day between [min] and [max]; null when the picker is closed without one. */
suspend fun showDatePicker(host: MainActivity, initial: LocalDate, min: LocalDate, max: LocalDate): LocalDate? =
    DatePickerDialog().apply {
        arguments = android.os.Bundle().apply {
            // LocalDate is Serializable, so it goes into the Bundle as is.
            putSerializable("initialDate", initial)
            putSerializable("minDate", min)
            putSerializable("maxDate", max)
        }
    }.showAndAwait(host.supportFragmentManager)

/** Lets the user set the meal text size and gap, previewed through [onPreview]; null when cancelled. */
suspend fun showTextSizeDialog(
    host: MainActivity,
    textSizeDp: Float,
    gapDp: Float,
    onPreview: (Float, Float) -> Unit,
): TextSizeResult? = TextSizeAdjusterDialog().apply {
    arguments = android.os.Bundle().apply {
        // Sizes go in as dp, not px.
        putFloat("initialSizeDp", textSizeDp)
        putFloat("initialGapDp", gapDp)
    }
}.awaitSizeResult(host.supportFragmentManager, onPreview)

/** The dish as a row: accented when its name holds one of the favourite-food [keywords]. */
fun highlightKeywords(dish: MealDish, keywords: List<String>) = MealItem(
    dish.name,
    dish.allergies.joinToString(", ") { it.label },
    keywords.any { dish.name.contains(it) },
)
