/*
 * Gives Gson the nullable MultiSectionDto type it needs to deserialize multisection JSON.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import com.google.gson.reflect.TypeToken
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionDto

class MultiSectionTypeToken : TypeToken<MultiSectionDto?>()
