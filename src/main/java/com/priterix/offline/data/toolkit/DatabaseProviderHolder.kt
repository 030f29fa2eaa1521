/*
 * Lazily creates one media3 StandaloneDatabaseProvider and hands the same instance to every later
 * caller. Only the first caller's context builds it.
 */
package com.priterix.offline.data.toolkit

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider

object DatabaseProviderHolder {

    private var databaseProvider: DatabaseProvider? = null

    @OptIn(UnstableApi::class)
    @Synchronized
    fun getDatabaseProvider(context: Context): DatabaseProvider {
        // The annotation and the block both lock this object, so two threads cannot each create a
        // provider.
        return databaseProvider ?: synchronized(this) {
            databaseProvider ?: StandaloneDatabaseProvider(context).also {
                databaseProvider = it
            }
        }
    }
}
