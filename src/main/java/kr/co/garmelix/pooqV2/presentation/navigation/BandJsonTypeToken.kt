/*
 * Gives Gson the nullable BandJsonDto type it needs to deserialize band JSON.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import com.google.gson.reflect.TypeToken
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto

class BandJsonTypeToken : TypeToken<BandJsonDto?>()
