/*
 * Adds login and preview flags to a Gson JsonObject as "y" or "n".
 */
@file:JvmName("NotesLogFieldsKt")

package com.quarania.wvbusiness.manager

import com.google.gson.JsonObject

fun JsonObject.addNotesPlaybackState(login: Boolean, preview: Boolean) {
    addProperty("login", if (login) "y" else "n")
    addProperty("preview", if (preview) "y" else "n")
}
