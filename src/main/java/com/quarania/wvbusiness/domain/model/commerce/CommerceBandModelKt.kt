/*
 * Extension helpers that write nullable Int and Boolean values to a Parcel with a leading marker
 * byte, so a reader can tell null apart from a real value.
 */
@file:JvmName("CommerceBandModelKt")

package com.quarania.wvbusiness.domain.model.commerce

import android.os.Parcel

private const val NULL_VALUE = -1
private const val NOT_NULL_VALUE = 1
private const val TRUE_VALUE = 1
private const val FALSE_VALUE = 0

internal fun Parcel.readNullableBoolean(): Boolean? =
    when (readByte().toInt()) {
        TRUE_VALUE -> true
        FALSE_VALUE -> false
        else -> null // NULL_VALUE or any other byte
    }

internal fun Parcel.readNullableInt(): Int? =
    if (readByte().toInt() == NULL_VALUE) {
        null
    } else {
        readInt()
    }

internal fun Parcel.writeNullableBoolean(value: Boolean?) =
    writeByte(
        when (value) {
            true -> TRUE_VALUE
            false -> FALSE_VALUE
            null -> NULL_VALUE
        }.toByte()
    )

/**
 * For example, 5 is written as byte 1 followed by int 5, while null is the single byte -1 with no
 * int after it.
 */
internal fun Parcel.writeNullableInt(value: Int?) =
    if (value == null) {
        writeByte(NULL_VALUE.toByte())
    } else {
        writeByte(NOT_NULL_VALUE.toByte())
        writeInt(value)
    }
