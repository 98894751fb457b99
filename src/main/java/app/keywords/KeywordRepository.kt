/*
 * Keeps an in-memory keyword list, loaded once from KeywordDatabase in the app-wide scope, and
 * mirrors each add or remove to both that list and the database. Every method first awaits that
 * load, then changes memory, then the database, and then emits on changes so observers can re-read
 * the list.
 */
package app.keywords

import core.AppGlobals
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow

object KeywordRepository {

    // Loaded once; later changes are applied to this list in place.
    private val keywordsDeferred = AppGlobals.scope.async {
        KeywordDatabase.loadKeywords().toMutableList()
    }
    val changes = MutableSharedFlow<Unit>()

    suspend fun addKeyword(keyword: String): Boolean {
        // A keyword already in the list is rejected, so this method never adds a duplicate.
        if (keyword in awaitKeywords()) return false
        (awaitKeywords() as MutableList<String>).add(keyword)
        KeywordDatabase.insertKeyword(keyword)
        changes.emit(Unit)
        return true
    }

    suspend fun removeKeyword(keyword: String) {
        (awaitKeywords() as MutableList<String>).removeAll { it == keyword }
        KeywordDatabase.deleteKeyword(keyword)
        changes.emit(Unit)
    }

    suspend fun removeKeywords(keywords: List<String>) {
        (awaitKeywords() as MutableList<String>).removeAll { it in keywords }
        keywords.forEach { keyword ->
            KeywordDatabase.deleteKeyword(keyword)
        }
        changes.emit(Unit)
    }

    suspend fun awaitKeywords(): List<String> {
        return keywordsDeferred.await()
    }

}
