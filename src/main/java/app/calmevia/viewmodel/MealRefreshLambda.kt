/*
 * Wraps a MainViewModel as a suspending function of a coroutine scope that runs its startup
 * checks.
 */
package app.calmevia.viewmodel

import kotlinx.coroutines.CoroutineScope
import viewmodel.MainViewModel

internal class MealRefreshLambda(private val viewModel: MainViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runStartupChecks()
    }
}
