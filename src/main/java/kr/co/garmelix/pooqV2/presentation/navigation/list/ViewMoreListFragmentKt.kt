/*
 * Reports an event as adult only when its adult field is "y" in any letter case; null or any other
 * value gives false.
 */
@file:JvmName("ViewMoreListFragmentKt")

package kr.co.garmelix.pooqV2.presentation.navigation.list

import com.quarania.wvbusiness.domain.model.common.EventModel

internal fun isAdult(model: EventModel): Boolean = model.adult?.equals("y", ignoreCase = true) == true
