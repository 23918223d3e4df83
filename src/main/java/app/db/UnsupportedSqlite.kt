/*
 * Stubs two database operations: execSql always throws UnsupportedOperationException, and
 * write-ahead logging always reports disabled.
 */
package app.db

import androidx.sqlite.db.SupportSQLiteDatabase

object UnsupportedSqlite {
    fun execSql(
        database: SupportSQLiteDatabase?,
        sql: String,
        bindArgs: Array<out Any?>?
    ): Unit = throw UnsupportedOperationException()

    fun isWriteAheadLoggingEnabled(database: SupportSQLiteDatabase?): Boolean = false
}
