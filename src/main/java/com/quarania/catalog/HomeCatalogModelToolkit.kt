/*
 * Lookups over a HomeCatalogModel tree: elements, their actions and context actions, and the
 * execute and pre-execute models attached to those. The generic finders match each level by its
 * type string and return null when a level is missing or does not match. The named getters call
 * them with fixed types for title, container and viewmore, and turn null into an empty string,
 * false or NOT_DEFINED.
 */
package com.quarania.catalog

import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.ExecuteModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel

fun HomeCatalogModel.getElementModel(elementType: String = ""): ElementModel? = this.elementList?.find { it.type == elementType }

fun ElementModel.getActionModel(actionType: String = ""): ActionModel? = this.actionList?.find { it.type == actionType }

/**
 * Unlike getElementModel, which stops at the first matching element, this merges the action lists
 * of every element of that type and returns the first matching action among them.
 */
fun HomeCatalogModel.getActionModel(elementType: String = "", actionType: String = ""): ActionModel? = this.elementList?.filter { it.type == elementType }?.flatMap { it.actionList ?: emptyList() }?.find { it.type == actionType }

/**
 * Only the execute of the first matching action is checked; if its type differs, the result is
 * null and later actions are not tried.
 */
fun ElementModel.getExecuteModelInActionModel(actionType: String = "", executeType: String = ""): ExecuteModel? = this.actionList?.find { it.type == actionType }?.execute?.let { executeModel -> if (executeModel.type == executeType) executeModel else null }

fun HomeCatalogModel.getExecuteModelInActionModel(elementType: String = "", actionType: String = "", executeType: String = ""): ExecuteModel? = this.elementList?.filter { it.type == elementType }?.flatMap { it.actionList ?: emptyList() }?.find { it.type == actionType }?.execute?.let { executeModel -> if (executeModel.type == executeType) executeModel else null }

fun HomeCatalogModel.getExecuteModelInContextActionModel(elementType: String = "", contextActionType: String = "", executeType: String = ""): ExecuteModel? = this.elementList?.filter { it.type == elementType }?.flatMap { it.contextActionList ?: emptyList() }?.find { it.type == contextActionType }?.execute?.let { executeModel -> if (executeModel.type == executeType) executeModel else null }

fun HomeCatalogModel.getTitlePropertyText(): String = this.getElementModel("title")?.property?.text ?: ""

fun HomeCatalogModel.getContainerDisplayFetchUrl(): String = this.getExecuteModelInActionModel("container", "display", "fetch")?.data?.url ?: ""

/**
 * True only when the preExecute type is "check_adult" and its value is "y" in any case, so "Y"
 * also counts; a missing action, another type or a null value gives false.
 */
fun HomeCatalogModel.getPreExecuteCheckAdultInViewMoreClick(): Boolean = this.getActionModel("viewmore", "click")?.preExecute?.let { preExecuteModel -> if (preExecuteModel.type == "check_adult") preExecuteModel.value?.equals("y", true) == true else null } ?: false

fun HomeCatalogModel.getPreExecuteToastTextInViewMoreClick(): String = this.getActionModel("viewmore", "click")?.preExecute?.let { preExecuteModel -> if (preExecuteModel.type == "toast") preExecuteModel.value else null } ?: ""

fun HomeCatalogModel.getViewMoreClickLandingUrl(): String = this.getExecuteModelInActionModel("viewmore", "click", "landing")?.data?.url ?: ""

fun String?.getUiTypeToMultiSectionCellType(): MultiSectionCellType = MultiSectionCellType.findByType(this ?: "")

/**
 * Yields NOT_DEFINED when the container element, its property or its uiType is absent; otherwise
 * findByType maps the string.
 */
fun HomeCatalogModel.getContainerUiTypeToMultiSectionCellType(): MultiSectionCellType = this.getElementModel("container")?.property?.uiType?.let { uiType -> uiType.getUiTypeToMultiSectionCellType() } ?: MultiSectionCellType.NOT_DEFINED

/**
 * Takes the first container context action whose preExecute is a toast, whatever that action's own
 * type.
 */
fun HomeCatalogModel.getDisplayPreExecuteToast(): String = this.getElementModel("container")?.contextActionList?.find { action -> action.preExecute?.type == "toast" }?.preExecute?.value ?: ""
