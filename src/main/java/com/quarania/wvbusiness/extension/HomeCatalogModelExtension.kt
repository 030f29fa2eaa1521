/*
 * Reads values out of a HomeCatalogModel by walking its element list. The walk filters elements by
 * type, then actions or context actions by type, then checks the execute or preExecute type. The
 * generic lookups take type strings, and the named getters call them with fixed strings such as
 * "viewmore", "click" and "container". Missing data yields null, an empty string, false or
 * NOT_DEFINED instead of an exception.
 */
package com.quarania.wvbusiness.extension

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

fun HomeCatalogModel.getElementModel(
    elementType: String = ""
): ElementModel? = elementList?.find { it.type == elementType }

/**
 * Actions from every element of the given type are pooled, and the first action whose type matches
 * wins.
 */
fun HomeCatalogModel.getActionModel(
    elementType: String = "",
    actionType: String = ""
): ActionModel? = elementList?.filter { it.type == elementType }?.mapNotNull { it.actionList }
    ?.flatten()?.find { it.type == actionType }

/**
 * Only the first action matching actionType is checked. If its execute has another type the result
 * is null, even when a later matching action would fit.
 */
fun HomeCatalogModel.getExecuteModelInActionModel(
    elementType: String = "",
    actionType: String = "",
    executeType: String = ""
): ExecuteModel? = elementList?.filter { it.type == elementType }
    ?.mapNotNull { it.actionList }
    ?.flatten()
    ?.find { it.type == actionType }?.execute
    ?.let { if (it.type == executeType) it else null }

fun HomeCatalogModel.getExecuteModelInContextActionModel(
    elementType: String = "",
    contextActionType: String = "",
    executeType: String = ""
): ExecuteModel? = elementList?.filter { it.type == elementType }
    ?.mapNotNull { it.contextActionList }
    ?.flatten()
    ?.find { it.type == contextActionType }?.execute
    ?.let { if (it.type == executeType) it else null }

/**
 * Takes the first container context action whose preExecute is a toast. An empty string means no
 * such toast exists.
 */
fun HomeCatalogModel.getDisplayPreExecuteToast(): String =
    getElementModel("container")
        ?.contextActionList
        ?.find { it.preExecute?.type == "toast" }
        ?.preExecute?.value ?: ""

fun HomeCatalogModel.getViewMoreClickLandingUrl(): String =
    getExecuteModelInActionModel(
        "viewmore",
        "click",
        "landing"
    )?.data?.url ?: ""

fun HomeCatalogModel.getPreExecuteToastTextInViewMoreClick(): String =
    getActionModel(
        "viewmore",
        "click"
    )?.preExecute?.let {
        if (it.type == "toast") {
            return@let it.value
        }
        return@let null
    } ?: ""

/**
 * When no check_adult preExecute exists, the let yields null. Kotlin's String?.equals returns
 * false for a null receiver, so only a value of "y" or "Y" gives true.
 */
fun HomeCatalogModel.getPreExecuteCheckAdultInViewMoreClick(): Boolean =
    getActionModel(
        "viewmore",
        "click"
    )?.preExecute?.let {
        if (it.type == "check_adult") {
            return@let it.value
        }
        return@let null
    }.equals("y", ignoreCase = true)

fun HomeCatalogModel.getContainerDisplayFetchUrl(): String =
    getExecuteModelInActionModel(
        "container",
        "display",
        "fetch"
    )?.data?.url ?: ""

fun HomeCatalogModel.getTitlePropertyText(): String =
    getElementModel("title")?.property?.text ?: ""

fun ElementModel.getActionModel(
    actionType: String
): ActionModel? = actionList?.find { it.type == actionType }

/**
 * A missing container element, property or uiType falls back to NOT_DEFINED.
 */
fun HomeCatalogModel.getContainerUiTypeToMultiSectionCellType(): MultiSectionCellType =
    getElementModel("container")?.property?.uiType?.getUiTypeToMultiSectionCellType()
        ?: MultiSectionCellType.NOT_DEFINED

/**
 * A null receiver is looked up as the empty string.
 */
fun String?.getUiTypeToMultiSectionCellType(): MultiSectionCellType =
    MultiSectionCellType.findByType(this ?: "")

/**
 * Unlike the catalog-level version, this searches only this element's own action list.
 */
fun ElementModel.getExecuteModelInActionModel(
    actionType: String = "",
    executeType: String = ""
): ExecuteModel? = actionList?.find { it.type == actionType }?.execute
    ?.let { return@let if (it.type == executeType) it else null }
