/*
 * Keeps a most-recent-first list of school codes in the SQLite table recent_schools, where a
 * higher _id means more recent. The database is opened on first use and reused afterwards.
 * Suspending calls run on the IO dispatcher, and each change emits on `schoolsChanged` so
 * collectors can reload the list.
 */
package app.migrate

import kotlinx.coroutines.Dispatchers
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

object RecentSchoolsStore {
    /**
     * With no replay or buffer, emit waits for every active collector, and a signal sent while
     * none are collecting is lost.
     */
    val schoolsChanged = MutableSharedFlow<Unit>()

    /**
     * Created on first access through the helper's writable database, then shared by every method.
     */
    private val database by lazy { createDatabase() }
    private val dispatcher = Dispatchers.IO

    private fun createDatabase(): SQLiteDatabase {
        return RecentSchoolsDatabaseHelper().writableDatabase
    }

    private fun requireDatabase(): SQLiteDatabase {
        return database
    }

    suspend fun removeSchool(code: String) {
        withContext(dispatcher) {
            requireDatabase().execSQL("DELETE FROM recent_schools WHERE code =" + " '" + School.escapeCode(code) + "'")
            schoolsChanged.emit(Unit)
        }
    }

    suspend fun getRecentSchools(): MutableList<SchoolCode> {
        return withContext(dispatcher) {
            requireDatabase().rawQuery("SELECT * FROM recent_schools ORDER BY _id DESC", null).use {
                val list = ArrayList<SchoolCode>(it.count)
                while (it.moveToNext()) {
                    // Column index 1 of SELECT * is read as the code, so this depends on the
                    // table's column order.
                    list.add(School.fromCode(School.normalizeCode(it.getString(1))))
                }
                return@use list
            }
        }
    }

    // Code of the most recently added school, or null when there is none
    fun getLatestSchoolCode(): String? {
        // Runs on the caller's thread, not on the dispatcher.
        return requireDatabase().rawQuery("SELECT * FROM recent_schools WHERE _id = (SELECT max(_id) FROM recent_schools)", null).use {
            var code: String? = null
            if (it.moveToFirst()) {
                code = School.normalizeCode(it.getString(1))
            }
            return@use code
        }
    }

    suspend fun addSchool(code: String) {
        withContext(dispatcher) {
            val database = requireDatabase()
            // Delete and insert share one transaction, so re-adding a code moves it to the top
            // with a new larger _id and no duplicate. A failed insert also undoes the delete.
            database.beginTransaction()
            try {
                database.execSQL("DELETE FROM recent_schools WHERE code =" + " '" + School.escapeCode(code) + "'")
                database.execSQL("INSERT INTO recent_schools(code) VALUES('" + School.escapeCode(code) + "')")
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
            // Emitted only after the transaction has ended.
            schoolsChanged.emit(Unit)
        }
    }
}
