package core

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * The application context and the app-wide coroutine scope. CalmeViaApplication sets both first thing in onCreate,
 * before anything reads them.
 */
object AppGlobals {
    /**
     * Reading either property before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
        private set
    lateinit var scope: CoroutineScope
        private set

    fun setContext(context: Context) { this.context = context }

    fun setScope(scope: CoroutineScope) { this.scope = scope }

    fun context() = context

    fun scope() = scope
}
