/*
 * An SQLiteOpenHelper over tid_sso.db at version 1 that only declares the three token tables. Each
 * table is created if absent, so a read against any of them finds a table even in a freshly
 * created file.
 */
package com.skt.tid.oidc1.repository

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The token database of the former (OIDC1) SDK, opened only to migrate and then empty it.
 */
internal class DatabaseHelper(handler: DatabaseHandler, context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        // Access tokens are kept apart from the session tables, holding only the user, the token
        // and its creation date.
        db.execSQL("CREATE TABLE IF NOT EXISTS AccessTokenTank (userID TEXT, accessToken TEXT, createDate TEXT)")
        for (table in listOf("LocalTokenTank", "TokenTank")) {
            // LocalTokenTank and TokenTank have the same columns.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS $table (userID TEXT, sessionID TEXT, token TEXT, realYn TEXT, " +
                    "ssoMdnId TEXT, mdnVerifiedYn TEXT, emailVerifiedYn TEXT, createDate TEXT)"
            )
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Re-running onCreate is enough on upgrade because every statement uses IF NOT EXISTS, so
        // existing tables and rows stay.
        onCreate(db)
    }

    companion object {
        private const val DATABASE_NAME = "tid_sso.db"
        private const val DATABASE_VERSION = 1
    }
}
