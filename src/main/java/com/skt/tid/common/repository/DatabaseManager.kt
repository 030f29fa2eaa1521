/*
 * Keeps error-log strings in a local SQLite table, trims it, reads them back as one batch and
 * deletes chosen rows by id. An insert first trims old rows and then adds the log with a
 * timestamp. A read parses each stored row as JSON into ErrorList and wraps the ids and entries in
 * ConvertData, adding the device's IPv4 address and the current time. Every operation opens and
 * closes the database itself through one DatabaseHelper. All of them lock on the same string
 * literal, so they never interleave.
 */
package com.skt.tid.common.repository

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.skt.tid.common.data.ConvertData
import com.skt.tid.common.data.ErrorList
import callback.ResultCallback
import logging.Logger
import java.net.Inet4Address
import java.net.NetworkInterface
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DatabaseManager(private val context: Context) {
    /**
     * Only deleteErrorLogsByList launches work on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val dbName = "SSOErrorDB"
    private val dbVersion = 1
    /**
     * With 99, the trim leaves at most 99 rows before each insert, so the table holds at most 100
     * rows right after one.
     */
    private val MAX_ROWS = 99
    /**
     * Kept as a string because SQLiteDatabase.query takes its limit as text.
     */
    private val QUERY_LIMIT = "100"
    private val DB_CREATE_QUERY = "CREATE TABLE IF NOT EXISTS error_table (_id INTEGER PRIMARY KEY,error_text TEXT, create_date VARCHAR(30))"
    private val DB_DROP_QUERY = "DROP TABLE IF EXISTS error_table"
    private val dbHelper: DatabaseHelper

    /**
     * This block runs after the property initializers above, so dbName and dbVersion are already
     * set when the helper's superclass constructor reads them.
     */
    init {
        dbHelper = DatabaseHelper(context)
    }

    /**
     * The blocking database work runs in the caller's coroutine context, not on scope, so the
     * caller's dispatcher decides the thread.
     */
    suspend fun insertErrorLog(log: String): Int= coroutineScope {
        async { insertLog(log) }.await()
    }

    suspend fun selectErrorLog(): ConvertData? = coroutineScope {
        async { readErrorLogs() }.await()
    }

    /**
     * ids is a comma-separated list of row ids. The callback gets 1 on success and -1 for an empty
     * string or a failed delete, and it is called from an IO thread.
     */
    fun deleteErrorLogsByList(ids: String, callback: ResultCallback) {
        var resCode = -1
        scope.launch {
            withContext(Dispatchers.IO) {
                resCode = if (ids.isNotEmpty()) deleteLogsByIds(ids) else -1
            }
            callback.onResult(resCode)
        }
    }

    /**
     * Returns the new row id as Int. It returns 0 for an empty log or a caught exception, and -1
     * when insert reports failure. The trim runs even for an empty log.
     */
    private fun insertLog(log: String): Int {
        deleteOldLogs()
        if (log.isNotEmpty()) {
            try {
                // String literals are interned, so every lock on "error_table" in every instance
                // shares one monitor. This serializes trims, inserts, deletes and reads.
                synchronized("error_table") {
                    val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(Date())
                    val db = dbHelper.writableDatabase
                    val cv = ContentValues().apply {
                        put("error_text", log)
                        put("create_date", date)
                    }

                    var insertedRow: Long? = null
                    db?.let {
                        insertedRow = it.insert("error_table", null, cv)
                    }

                    Logger.log(1, "_SSOCommon_", "insertedRow:$insertedRow")

                    db?.close()
                    return insertedRow?.toInt() ?: 0
                }
            } catch (e: Exception) {
                Logger.log(3, "_SSOCommon_", e.message)
                return 0
            }
        }
        return 0
    }

    // Keeps only the newest MAX_ROWS rows
    private fun deleteOldLogs() {
        synchronized("error_table") {
            try {
                val db = dbHelper.writableDatabase
                // Makes sure the table exists before the DELETE below refers to it.
                db.execSQL(DB_CREATE_QUERY)
                // LIMIT 99, 1 skips the 99 newest ids and picks the 100th newest. Example: with
                // ids 1..150 it picks 51, and deleting ids up to 51 leaves 52..150. With fewer
                // than 100 rows the subquery is NULL and nothing is deleted.
                val query = "DELETE FROM error_table WHERE _id <= (SELECT _id FROM (select * from error_table order by _id DESC limit $MAX_ROWS, 1) A)"

                // The DELETE is sent through rawQuery, and stepping the returned cursor is what
                // runs it. The loop body is empty because no rows come back.
                db.rawQuery(query, null).apply {
                    while (moveToNext()) {
                    }
                    close()
                }
                db.close()
            } catch (e: Exception) {
                Logger.log(3, "_SSOCommon_", e.message)
            }
        }
    }

    private fun deleteLogsByIds(ids: String): Int {
        synchronized("error_table") {
            try {
                val db = dbHelper.writableDatabase
                // Example: "3, 7,12" becomes ["3","7","12"] and the placeholders "?,?,?". The
                // values are bound as arguments, not pasted into the SQL.
                val idList = ids.split(",").map { it.trim() }
                val placeholders = idList.joinToString(",") { "?" }
                val query = "DELETE FROM error_table WHERE _id IN ($placeholders)"

                db.rawQuery(query, idList.toTypedArray()).apply {
                    while (moveToNext()) {
                    }
                    close()
                }
                db.close()
            } catch (e: Exception) {
                Logger.log(3, "_SSOCommon_", e.message)
                return -1
            }
        }
        return 1
    }

    private fun readErrorLogs(): ConvertData? {
        val errorIdList = mutableListOf<Int>()
        val errorList = mutableListOf<ErrorList>()
        var errData: ConvertData? = null

        try {
                synchronized("error_table") {
                    val db = dbHelper.readableDatabase
                    val fieldsArray = arrayOf("_id", "error_text")
                    // Reads the oldest rows first, up to 100 of them. A null database makes the
                    // method return null.
                    val cursor = db?.query(
                        "error_table",    // 테이블이름
                        fieldsArray,      // 결과로 얻을 컬럼들
                        null,        // 조건절
                        null,        // 조건절 파라미터 값
                        null,        // query문 group by
                        null,        // query문 having
                        "_id",    // query문 order by
                        QUERY_LIMIT  // query문 limit
                    ) ?: return null

                    do {
                        while (cursor.moveToNext()) {
                            val columnIdx = cursor.getColumnIndexOrThrow("_id")
                            val id = cursor.getInt(columnIdx)
                            val columnIdx2 = cursor.getColumnIndexOrThrow("error_text")
                            val errorStr = cursor.getString(columnIdx2)
                            // A row that does not parse as ErrorList is logged and left out of
                            // errorList.
                            val errObj: ErrorList? = try{
                                Gson().fromJson(errorStr, ErrorList::class.java)
                            }catch(e:Exception) {
                                Logger.log(3, "CommonUtils", e.message)
                                null
                            }


                            // The id is kept even when parsing fails. Example: rows 4, 5 and 6
                            // with row 5 unparsable give ids [4,5,6] but only two errors.
                            errorIdList.add(id)

                            with(errObj) {
                                this?.let { errorList.add(it) }
                            }
                        }

                    } while (false)

                    // With no rows, or no row that parsed, errData stays null.
                    if (errorIdList.isNotEmpty() && errorList.isNotEmpty()) {
                        errData = ConvertData(
                            errorIdCombineList = errorIdList,
                            errorCombineList = errorList,
                            getIpAddress(),
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ").format(Date())
                        )
                    }

                    cursor.close()
                    db.close()
                }
        } catch (e: Exception) {
            Logger.log(3, "_SSOCommon_", e.message)
        }

        return errData
    }

    // First non-loopback IPv4 address of this device
    private fun getIpAddress(): String {
        try {
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            for (networkInterface in networkInterfaces) {
                val inetAddresses = networkInterface.inetAddresses
                for (inetAddress in inetAddresses) {
                    // Returns the first match in the order the interfaces and their addresses are
                    // listed.
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.getHostAddress()
                    }
                }
            }
        } catch (e: Exception) {
        }
        // This string is also returned when listing the interfaces throws.
        return "No IP Address"
    }

    /**
     * Declared inner so it can read the outer instance's dbName, dbVersion and SQL strings.
     */
    inner class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, dbName, null, dbVersion) {

        override fun onCreate(sqLiteDatabase: SQLiteDatabase) {
            sqLiteDatabase.execSQL(DB_CREATE_QUERY)
            Logger.log(1, "_SSOCommon_", "Create Table completed")
        }

        /**
         * A version increase drops every stored log before the table is recreated.
         */
        override fun onUpgrade(sqLiteDatabase: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            sqLiteDatabase.execSQL(DB_DROP_QUERY)
            onCreate(sqLiteDatabase)
        }
    }
}
