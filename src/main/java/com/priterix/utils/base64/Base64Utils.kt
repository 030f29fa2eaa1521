/*
 * Encodes a string's bytes as Base64 text using Android's default flags.
 */
package com.priterix.utils.base64

import android.util.Base64

fun encode(fileName : String) : String {
  return Base64.encodeToString(fileName.toByteArray(),Base64.DEFAULT)
}
