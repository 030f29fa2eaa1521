/*
 * Reads text files from the app's bundled assets and parses JSON ones into typed objects with
 * Gson.
 */
package com.quarania.wvbusiness.util

import android.content.Context
import com.google.gson.Gson

class AssetsReader(
    private val context: Context,
    val gson: Gson,
) {
    /**
     * Opens the named asset and reads it whole, and use closes the stream even if reading throws.
     */
    fun getJsonDataFromAsset(context: Context = this.context, fileName: String): String =
        context.assets.open(fileName).bufferedReader().use {
            it.readText()
        }

    /**
     * The reified T lets callers write readJsonFile<Foo>(name) without passing a class; it always
     * reads through the context held by this reader.
     */
    inline fun <reified T : Any> readJsonFile(fileName: String): T =
        gson.fromJson(getJsonDataFromAsset(fileName = fileName), T::class.java)
}
