/*
 * Creates a MealViewModel whose initial index is read from the fragment's index at the moment
 * create runs, and returns it whatever class is requested.
 */
package winapi251.app.calmevia.ui.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class DailyMealViewModelFactory internal constructor(
    private val fragment: DailyMealFragment
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MealViewModel(
            initialIndexValue = fragment.index
        ) as T
    }
}
