/*
 * Extensions that read Amplitude values from a CellModel: whether it has the original brand tag or
 * the purchase top tag, and its title, which falls back to alt and turns blank into null.
 */
package com.quarania.wvbusiness.manager

import com.quarania.wvbusiness.definition.BrandTagType
import com.quarania.wvbusiness.domain.model.common.CellModel

fun CellModel.isOriginalForAmplitude(): Boolean =
    BrandTagType.ORIGINAL.type in brandTagList

fun CellModel.isPurchaseRequiredForAmplitude(): Boolean =
    TOP_TAG_WON in topTagList

fun CellModel.titleForAmplitude(): String? =
    (titleList.firstOrNull()?.text ?: alt).nullIfBlank()

fun String?.nullIfBlank(): String? = this?.takeIf { it.isNotBlank() }

private const val TOP_TAG_WON: String = "won"
