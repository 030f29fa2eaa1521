/*
 * Stores the chosen video quality in a private shared preferences file, read with a "1080p"
 * default and written synchronously through commit.
 */
package com.quarania.wavveplayer.toolkit

import android.content.Context
import android.content.SharedPreferences

class ConfigTool(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("pooq_preference", Context.MODE_PRIVATE)
    private val KEY_QUALITY = "video_quality"

    fun getQuality() = preferences.getString(KEY_QUALITY, "1080p") ?: "1080p"

    fun putQuality(quality: String) {
        preferences.edit().putString(KEY_QUALITY, quality).commit()
    }
}
