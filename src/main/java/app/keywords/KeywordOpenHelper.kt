/*
 * Opens the favourite-food keyword database at version 1 on the application context; on first
 * creation it makes one table of auto-numbered, non-null keyword rows.
 */
package app.keywords

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import core.AppGlobals

/** The favourite-food keyword database. */
class KeywordOpenHelper : SQLiteOpenHelper(AppGlobals.context(), "accented_keywords.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE AccentedKeywordDatas(_id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT NOT NULL)")
    }

    /**
     * With the version fixed at 1 this is not reached; a raised version would keep the old table
     * as it is.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
