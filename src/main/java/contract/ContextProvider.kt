package contract

import android.content.Context

/** An activity that lends its context to helpers that open other screens or dialogs. */
interface ContextProvider {
    /**
     * Works only when the implementer is itself a Context; any other implementer must override
     * this.
     */
    fun getContext(): Context = this as Context
}
