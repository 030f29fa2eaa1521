/*
 * Captures the generic type ArrayList<CelllistDto> so Gson can deserialize a JSON array into that
 * list type.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

import kr.co.garmelix.pooqV2.data.model.band.CelllistDto

class CelllistTypeToken : TypeToken<ArrayList<CelllistDto>>() {}
