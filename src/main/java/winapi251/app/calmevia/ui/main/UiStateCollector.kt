/*
 * Renders each MealState by first hiding the list and content areas, then revealing and filling
 * the one that matches the state's kind. List states fade the list in and copy a meals flow into
 * the adapter. Message states bind the message, button text and retry action flows to the content
 * area. These inner flows are collected in the scope given at construction.
 */
package winapi251.app.calmevia.ui.main

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UiStateCollector(private val fragment: DailyMealFragment, private val scope: CoroutineScope) : suspend (MealViewModel.MealState) -> Unit {
    override suspend fun invoke(value: MealViewModel.MealState) {
        val binding = DailyMealFragment.bindingOf(fragment)
        // Resetting first means a state of neither kind leaves both areas hidden, and the fade
        // always starts from transparent.
        binding.primaryList.alpha = 0.0f
        binding.primaryList.visibility = View.GONE
        binding.contentArea.visibility = View.GONE
        if (value is MealViewModel.MealListState) {
            DailyMealFragment.bindingOf(fragment).primaryList.visibility = View.VISIBLE
            // Fades from 0 to 1 over 400 ms, slowing near the end.
            ViewCompat.animate(DailyMealFragment.bindingOf(fragment).primaryList)
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(400L)
            // Each emitted list replaces all of the adapter's items, then a full refresh redraws
            // every row.
            value.meals.onEach { list ->
                DailyMealFragment.adapterOf(fragment).items.clear()
                DailyMealFragment.adapterOf(fragment).items.addAll(list)
                DailyMealFragment.adapterOf(fragment).notifyDataSetChanged()
            }.launchIn(scope)
        } else if (value is MealViewModel.MessageState) {
            DailyMealFragment.bindingOf(fragment).contentArea.visibility = View.VISIBLE
            value.message.onEach { msg ->
                DailyMealFragment.bindingOf(fragment).title.text = msg
            }.launchIn(scope)
            value.buttonText.onEach { text ->
                DailyMealFragment.bindingOf(fragment).button.text = text
                // An empty button label hides the button.
                DailyMealFragment.bindingOf(fragment).button.visibility = if (text.length > 0) View.VISIBLE else View.GONE
            }.launchIn(scope)
            // Each new action replaces the previous click listener, so a click runs the latest
            // action.
            value.retryAction.onEach { action ->
                DailyMealFragment.bindingOf(fragment).button.setOnClickListener { action() }
            }.launchIn(scope)
        }
    }
}
