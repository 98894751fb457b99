package app.calmevia.meal

import core.AppGlobals
import winapi251.app.calmevia.R

/** The NEIS open API key, a plain setting (`neis_api_key` in res/values/config.xml); empty when none is set. */
object ApiKeys {
    /**
     * Read from resources on every call; nothing is cached.
     */
    fun get(): String = AppGlobals.context().getString(R.string.neis_api_key)
}
