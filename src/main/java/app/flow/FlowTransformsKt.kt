package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

// The current value becomes the initial one, so only later values are taken from the flow
fun <T, R> StateFlow<T>.transformState(scope: CoroutineScope, transform: (T) -> R) =
	drop(1).transformedStateIn(scope, value, transform)

/**
 * The initial value is computed eagerly on the caller's thread, and sharing starts at once, so
 * emissions before any collector still update the state.
 */
fun <T, R> Flow<T>.transformedStateIn(scope: CoroutineScope, currentValue: T, transform: (T) -> R) =
	map { transform(it) }
		.stateIn(scope, SharingStarted.Eagerly, transform(currentValue))
