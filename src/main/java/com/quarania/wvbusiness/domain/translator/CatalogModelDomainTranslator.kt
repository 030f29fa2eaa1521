/*
 * Turns a catalog response and its home-catalog layout description into list, band and cell view
 * models. The container element of the layout holds contextProperty fields whose values are key
 * names. Each context entry is parsed with Gson into a JsonObject, and those keys are looked up in
 * it to fill one CellModel per entry. translateToListModel and translateToMultiBand share one
 * path: translateToBandModel builds the cells through translateToCellModelList, then
 * createCellTopList copies those cells and reads header data from the separately parsed
 * topContext. Every call creates new Gson instances and parses the JSON again, and no state is
 * kept between calls.
 */
package com.quarania.wvbusiness.domain.translator

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarania.wvbusiness.definition.AgeTagType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.ActionModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogFilterListModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.model.catalog.ContextPropertyModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.ButtonInfoModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.ImageInfoModel
import com.quarania.wvbusiness.domain.model.common.ImageType
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.model.common.TopButtonModel
import com.quarania.wvbusiness.domain.usecase.catalog.TranslatorEventListByContextActionListUseCase
import com.quarania.wvbusiness.extension.getStringData
import com.quarania.wvbusiness.extension.getStringList

/**
 * Builds the list screen model from three sources: the subtype from the top context, the header
 * with its cells from createCellTopList, and the filter from filterModel, which is null when the
 * caller passes none. A null receiver still gives a ListModel. Gson yields null for the missing
 * top context, so the subtype is general_list, and createJsonObjectList returns no entries, so the
 * cell list is empty.
 */
fun CatalogModel?.translateToListModel(
    homeCatalogModel: HomeCatalogModel?,
    filterModel: CatalogFilterListModel? = null,
): ListModel {
    return ListModel().apply {
        subType = getListModelSubType(homeCatalogModel, this@translateToListModel)
        // The band model built here is not stored on the ListModel; it only supplies the cells
        // that createCellTopList copies into cellTopList.
        cellTopList =
            createCellTopList(
                this@translateToListModel.translateToBandModel(homeCatalogModel),
                homeCatalogModel,
                this@translateToListModel,
            )
        filter = filterModel.translateToFilterInfoModel()
    }
}

/**
 * The section type comes from property.uiType of the first element whose type is container. When
 * there is no such element or no uiType, an empty string is passed to findByType. The button info
 * is always a fresh default ButtonInfoModel.
 */
private fun CatalogModel?.translateToBandModel(homeCatalogModel: HomeCatalogModel?): BandModel {
    return BandModel(
        multiSectionCellType =
            MultiSectionCellType.findByType(
                homeCatalogModel?.elementList
                    ?.find { it.type == "container" }?.property?.uiType ?: "",
            ),
        cellList = this.translateToCellModelList(homeCatalogModel),
        buttonInfo = ButtonInfoModel(),
    )
}

/**
 * The note is read with the container's bgColor key from the first entry of contextList, not from
 * topContext, despite the variable name. With an empty or missing context list, Gson gets null and
 * returns null, so note is null.
 */
fun CatalogModel?.translateToMultiBand(homeCatalogModel: HomeCatalogModel?): MultiBandModel {
    return MultiBandModel().apply {
        val containerCatalogElement = homeCatalogModel?.getElementModel("container")
        val catalogItemModel = this@translateToMultiBand?.data?.contextList?.firstOrNull()

        val topContextJsonObject: JsonObject? =
            Gson().fromJson(
                catalogItemModel,
                JsonObject::class.java,
            )

        note = topContextJsonObject?.getStringData(containerCatalogElement?.contextProperty?.bgColor)
        // bandModel has to be assigned before createCellTopList runs, because the header copies
        // bandModel's cellList; swapping the order would make the header read bandModel before it
        // is set.
        bandModel = this@translateToMultiBand.translateToBandModel(homeCatalogModel)
        cellTopList =
            createCellTopList(
                bandModel,
                homeCatalogModel,
                this@translateToMultiBand,
            )
    }
}

/**
 * Picks the list subtype from the top context. When the value under the container's top likeStatus
 * key is non-empty, even "n", the result is editor_pick_list. A missing top context, a missing key
 * or an empty value gives general_list.
 */
private fun getListModelSubType(
    homeCatalogModel: HomeCatalogModel?,
    catalogModel: CatalogModel?,
): String {
    val contentListModelSubType = "general_list"

    val containerCatalogElement = homeCatalogModel?.getElementModel("container")
    val catalogItemModel = catalogModel?.data?.topContext
    val topContextJsonObject: JsonObject? =
        Gson().fromJson(
            catalogItemModel,
            JsonObject::class.java,
        )

    if (!topContextJsonObject
            ?.getStringData(
                containerCatalogElement?.contextProperty?.top?.likeStatus,
            ).isNullOrEmpty()
    ) {
        return "editor_pick_list"
    }

    return contentListModelSubType
}

/**
 * Each contextProperty field acts as a key that is looked up in every context object. When a key
 * is absent, getStringData gets a null key. isZzim and isComingSoon are true only for "y" in any
 * letter case, so a missing value gives false. time, actors, synopsis and description take metaTitleList positions 0
 * to 3 through getOrNull, so a list shorter than four leaves the later slots looked up with a null
 * key. A missing age value falls back to AgeTagType.NONE.type before it is mapped to ageTag.
 */
fun CatalogModel?.translateToCellModelList(homeCatalogModel: HomeCatalogModel?): List<CellModel> {
    // Only the first element whose type is container is used. Without one, every key lookup below
    // is handed null.
    val containerCatalogElement = homeCatalogModel?.elementList?.find { it.type == "container" }
    // Entries that Gson parses to null are dropped, so the cell count can be smaller than the
    // context list, but order is kept. orEmpty makes both tag lists empty rather than null.
    // titleList and image come from the helpers below. Events are produced by the use case from
    // the container's contextActionList and the current context object.
    return this?.data
        ?.contextList
        .createJsonObjectList()
        .map { contextObject ->
            CellModel(
                contentId =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.contentId,
                    ),
                alt =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.alt,
                    ),
                thumbnail =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.image?.thumbnail,
                    ),
                age = contextObject.getStringData(containerCatalogElement?.contextProperty?.age),
                ageTag =
                    AgeTagType.findByType(
                        contextObject.getStringData(containerCatalogElement?.contextProperty?.age)
                            ?: AgeTagType.NONE.type,
                    ),
                isZzim =
                    contextObject
                        .getStringData(containerCatalogElement?.contextProperty?.likeStatus)
                        .equals("y", ignoreCase = true),
                isComingSoon =
                    contextObject
                        .getStringData(
                            containerCatalogElement?.contextProperty?.isComingSoon,
                        ).equals("y", ignoreCase = true),
                progress =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.progress,
                    ),
                rank =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.rank?.order,
                    ),
                rankThumbnail =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.rank?.thumbnail,
                    ),
                topTagList =
                    contextObject
                        .getStringList(
                            containerCatalogElement?.contextProperty?.tag?.topList,
                        ).orEmpty(),
                brandTagList =
                    contextObject
                        .getStringList(
                            containerCatalogElement?.contextProperty?.tag?.brandList,
                        ).orEmpty(),
                titleList = containerCatalogElement?.contextProperty.getTitleList(contextObject),
                image =
                    containerCatalogElement
                        ?.contextProperty
                        .getImageInfoList(contextObject),
                eventList =
                    containerCatalogElement?.contextActionList.getEventList(
                        contextObject,
                    ),
                time =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.metaTitleList?.getOrNull(0),
                    ),
                actors =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.metaTitleList?.getOrNull(1),
                    ),
                synopsis =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.metaTitleList?.getOrNull(2),
                    ),
                description =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.metaTitleList?.getOrNull(3),
                    ),
                bgColor =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.bgColor,
                    ),
                logoImg =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.logoImg,
                    ),
                logoTitle =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.logoTitle,
                    ),
                ratings =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.ratings,
                    ),
                button =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.button,
                    ),
                main =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.image?.main,
                    ),
                channel =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.image?.channel,
                    ),
                motionThumbnail =
                    contextObject.getStringData(
                        containerCatalogElement?.contextProperty?.image?.motionThumbnail,
                    ),
            )
        }
}

/**
 * Returns an empty list when there is no contextProperty or no image block. Otherwise it adds one
 * ImageInfoModel per ImageType entry that a branch handles, in the enum's declaration order. The
 * background and layer keys of each entry are resolved against the context object.
 */
private fun ContextPropertyModel?.getImageInfoList(contextObject: JsonObject): List<ImageInfoModel> {
    val result = mutableListOf<ImageInfoModel>()
    this?.image?.let { image ->
        ImageType.entries.forEach { imageType ->
            when (imageType) {
                ImageType.PORTRAIT -> {
                    // This `let` has no safe call, so it runs even when portrait is null. An entry
                    // is still added, and its background and text lookups get null keys.
                    image.portrait.let {
                        result.add(
                            ImageInfoModel(
                                type = imageType,
                                background = contextObject.getStringData(it?.background),
                                text = contextObject.getStringData(it?.layer),
                            ),
                        )
                    }
                }

                ImageType.LANDSCAPE -> {
                    // As with portrait, a missing landscape block still adds an entry whose
                    // lookups get null keys.
                    image.landscape.let {
                        result.add(
                            ImageInfoModel(
                                type = imageType,
                                background = contextObject.getStringData(it?.background),
                                text = contextObject.getStringData(it?.layer),
                            ),
                        )
                    }
                }

                ImageType.LANDSCAPE_LARGE -> {
                    // The same rule holds for landscapeLarge.
                    image.landscapeLarge.let {
                        result.add(
                            ImageInfoModel(
                                type = imageType,
                                background = contextObject.getStringData(it?.background),
                                text = contextObject.getStringData(it?.layer),
                            ),
                        )
                    }
                }
            }
        }
    }
    return result
}

/**
 * Makes one TitleModel per string in the list stored under the titleList key. If that key is
 * missing or getStringList gives null, the result is empty.
 */
private fun ContextPropertyModel?.getTitleList(contextObject: JsonObject): List<TitleModel> {
    val result = mutableListOf<TitleModel>()
    this?.titleList?.let {
        contextObject.getStringList(it)?.forEach { title ->
            result.add(
                TitleModel().apply {
                    text = title
                },
            )
        }
    }
    return result
}

/**
 * Reads the title list under the top titleList key from the top context, not from a cell's
 * context. The return inside the lambda leaves the whole function, so the empty list is reached
 * only when the context or the list is null.
 */
private fun ContextPropertyModel?.getTopTitleList(contextObject: JsonObject?): List<TitleModel> {
    contextObject?.let { context ->
        context.getStringList(this?.top?.titleList)?.let { titleList ->
            return titleList.map {
                TitleModel(
                    text = it,
                )
            }
        }
    }

    return emptyList()
}

/**
 * Produces at most one header button, the like toggle. It returns null, not an empty list, when no
 * matching action or no action data is found. createCellTopList stores that null as is.
 */
private fun getTopButtonList(
    topContextCatalogElement: ElementModel?,
    topContextJsonObject: JsonObject?,
): List<TopButtonModel>? {
    // This is the raw like-status string passed unchanged as buttonState. Unlike isZzim on cells,
    // it is never compared with "y".
    val isLike =
        topContextJsonObject?.getStringData(
            topContextCatalogElement?.contextProperty?.top?.likeStatus,
        )

    // The action is whatever getExecuteModel returns for the "click" and "toggle" arguments from
    // the container's topContextActionList. A null action list leaves toggleAction null.
    val toggleAction =
        topContextCatalogElement?.topContextActionList?.getExecuteModel(
            "click",
            "toggle",
        )

    // An action without data returns null just as a missing action does.
    toggleAction?.data?.let {
        return listOf(
            TopButtonModel(
                buttonTitle = "찜",
                buttonType = "zzim",
                buttonState = isLike,
                eventList =
                    mutableListOf(
                        EventModel().apply {
                            type = "on-radio"
                            addCommonParams = true
                            addCredential = true
                            // url and body hold key names that are resolved against the top
                            // context. method and apiType are copied from the action data as they
                            // stand.
                            url = topContextJsonObject?.getStringData(it.url)
                            method = it.method
                            bodyList = topContextJsonObject?.getStringList(it.body)
                            apiType = it.apiType
                        },
                    ),
            ),
        )
    }

    return null
}

/**
 * A new use case instance is created for each call, which happens once per cell.
 */
private fun List<ActionModel>?.getEventList(contextObject: JsonObject): List<EventModel> =
    TranslatorEventListByContextActionListUseCase().execute(this, contextObject)

/**
 * A null or empty list returns early without creating a Gson instance.
 */
private fun List<String>?.createJsonObjectList(): List<JsonObject> =
    if (this.isNullOrEmpty()) {
        emptyList()
    } else {
        this
            .asSequence()
            .map {
                // For an empty string Gson returns null, and filterNotNull then drops it.
                // Malformed JSON makes Gson throw JsonSyntaxException, which ends the whole
                // translation rather than skipping the entry.
                Gson().fromJson(
                    it,
                    JsonObject::class.java,
                )
            }.filterNotNull()
            .toList()
    }

/**
 * Fills the header for both list and multi-band models. The cells come from the band, and
 * everything else is read from topContext with the container's top keys.
 */
private fun createCellTopList(
    bandModel: BandModel?,
    homeCatalogModel: HomeCatalogModel?,
    catalogModel: CatalogModel?,
): CellTopModel =
    CellTopModel().apply {
        val containerCatalogElement = homeCatalogModel?.getElementModel("container")
        val catalogItemModel = catalogModel?.data?.topContext
        val topContextJsonObject: JsonObject? =
            Gson().fromJson(
                catalogItemModel,
                JsonObject::class.java,
            )
        // The first context entry is parsed here but its result is not used further.
        val contextJsonObject: JsonObject? =
            Gson().fromJson(
                catalogModel?.data?.contextList?.firstOrNull(),
                JsonObject::class.java,
            )

        // The type is derived again from the container's uiType rather than taken from bandModel.
        // It must be set before the HIGHLIGHT_BAND check below, which reads it back from this
        // model.
        multiSectionCellType =
            MultiSectionCellType.findByType(
                containerCatalogElement?.property?.uiType ?: "",
            )
        // A null band gives an empty cell list, never null.
        cellList = bandModel?.cellList ?: emptyList()
        titleList = containerCatalogElement?.contextProperty.getTopTitleList(topContextJsonObject)
        // count and pageCount stay strings exactly as found in the top context; they are not
        // parsed into numbers.
        count = topContextJsonObject?.getStringData(containerCatalogElement?.contextProperty?.top?.count)
        pageCount = topContextJsonObject?.getStringData(containerCatalogElement?.contextProperty?.top?.pageCount)
        viewMoreActionButtonText =
            topContextJsonObject?.getStringData(
                containerCatalogElement?.contextProperty?.top?.button,
            )
        topButtonList = getTopButtonList(containerCatalogElement, topContextJsonObject)
        // Only HIGHLIGHT_BAND headers get the background images, the logo and a default button
        // text. Other types leave these fields at their defaults.
        if (this.multiSectionCellType == MultiSectionCellType.HIGHLIGHT_BAND) {
            bgImageLandscape =
                topContextJsonObject?.getStringData(
                    containerCatalogElement?.contextProperty?.top?.bgImageLandscape,
                )
            bgImagePortrait =
                topContextJsonObject?.getStringData(
                    containerCatalogElement?.contextProperty?.top?.bgImagePortrait,
                )
            logoImg =
                topContextJsonObject?.getStringData(
                    containerCatalogElement?.contextProperty?.top?.logoImg,
                )
            // The default text replaces only a null or empty value, so a button text present in
            // the top context always wins.
            if (this.viewMoreActionButtonText.isNullOrEmpty()) {
                this.viewMoreActionButtonText = "자세히 보기"
            }
        }
    }
