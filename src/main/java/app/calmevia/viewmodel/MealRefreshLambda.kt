package app.calmevia.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class MealRefreshLambda(private val viewModel: CalmeViaViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runStartupChecks()
    }
}
