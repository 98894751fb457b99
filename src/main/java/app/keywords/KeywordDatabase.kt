/*
 * Stores, reads and deletes keyword strings in the AccentedKeywordDatas table, running every call
 * on the IO dispatcher through withContext. One database handle is opened on first use and shared
 * by all calls. Each keyword is quoted with sqlEscapeString before it is placed into the SQL text.
 */
package app.keywords

import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object KeywordDatabase {

    /**
     * Opened only when requireDatabase first runs, and lazy's default synchronized mode makes
     * concurrent first calls share one handle.
     */
    private val database by lazy { createDatabase() }
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO

    private fun createDatabase(): SQLiteDatabase {
        return KeywordOpenHelper().writableDatabase
    }

    private fun requireDatabase(): SQLiteDatabase {
        return database
    }

    suspend fun loadKeywords(): List<String> = withContext(dispatcher) {
        requireDatabase().rawQuery("SELECT keyword FROM AccentedKeywordDatas", null).use { cursor ->
            ArrayList<String>(cursor.count).apply {
                while (cursor.moveToNext()) {
                    add(cursor.getString(0))
                }
            }
        }
    }

    suspend fun insertKeyword(keyword: String) = withContext<Unit>(dispatcher) {
        requireDatabase().execSQL("INSERT INTO AccentedKeywordDatas(keyword) VALUES(${DatabaseUtils.sqlEscapeString(keyword)})")
    }

    suspend fun deleteKeyword(keyword: String) = withContext<Unit>(dispatcher) {
        // Removes every row equal to the keyword, so duplicate rows go in one call.
        requireDatabase().execSQL("DELETE FROM AccentedKeywordDatas WHERE keyword = ${DatabaseUtils.sqlEscapeString(keyword)}")
    }

}
