/*
 * Gson type token describing Map<Any, Any> for generic deserialization.
 */
package com.priterix.offline.data.toolkit

import com.google.gson.reflect.TypeToken

class MapTypeToken internal constructor() : TypeToken<Map<Any, Any>>()
