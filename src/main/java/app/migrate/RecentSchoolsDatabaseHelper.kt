package app.migrate

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import core.AppGlobals

/** The recent-schools database: one row per chosen school, newest with the highest _id. */
class RecentSchoolsDatabaseHelper : SQLiteOpenHelper(AppGlobals.context(), "recent_schools.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        // AUTOINCREMENT keeps _ids rising after deletions, so the highest _id stays the newest
        // choice.
        db.execSQL("CREATE TABLE recent_schools(_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
}
