/*
 * Converts the cell-list network response into domain models in one expression, replacing each
 * nullable field with its orEmpty() default and each null list with an empty list. Nested cells,
 * their events, titles and tag lists are mapped in place. Null list elements are turned into
 * defaulted models rather than dropped.
 */
package com.quarania.data.mapper

import com.quarania.data.model.response.cellitem.CellItemListResponse
import com.quarania.data.model.response.cellitem.CellTopListResponse
import com.quarania.domain.model.cellitem.CellEventModel
import com.quarania.domain.model.cellitem.CellItemListModel
import com.quarania.domain.model.cellitem.CellItemModel
import com.quarania.domain.model.cellitem.CellTopListModel
import com.quarania.domain.model.cellitem.TitleModel

/**
 * Arguments are mostly positional, so their order must match the CellItemListModel,
 * CellTopListModel and CellItemModel constructors; moving a field here silently shifts values into
 * the wrong slots. A null cellTopList still yields a CellTopListModel with defaulted type and
 * counts and an empty cell list. A null cell entry becomes a CellItemModel with all fields
 * defaulted, so a response of three cells with one null still maps to three items.
 */
fun CellItemListResponse.toModel(): CellItemListModel =
    CellItemListModel(
        CellTopListModel(
            cellTopList?.cellType.orEmpty(),
            cellTopList?.cellList?.map { cellList ->
                CellItemModel(
                    cellList?.actors.orEmpty(),
                    cellList?.alt.orEmpty(),
                    cellList?.contentId.orEmpty(),
                    cellList?.movieId.orEmpty(),
                    cellList?.downloadable.orEmpty(),
                    cellList?.episodeNumber.orEmpty(),
                    cellList?.episodeTitle.orEmpty(),
                    cellList?.eventList?.map { eventList ->
                        CellEventModel(
                            eventList?.addCommonParams.orEmpty(),
                            eventList?.addCredential.orEmpty(),
                            bodyList = eventList?.bodyList?.map { it.orEmpty() } ?: listOf(),
                            method = eventList?.method.orEmpty(),
                            type = eventList?.type.orEmpty(),
                            url = eventList?.url.orEmpty()
                        )
                    } ?: listOf(),
                    cellList?.forceRefresh.orEmpty(),
                    cellList?.groupTitle.orEmpty(),
                    cellList?.holdBackContent.orEmpty(),
                    cellList?.playTime.orEmpty(),
                    cellList?.playTimeLog.orEmpty(),
                    cellList?.progress.orEmpty(),
                    cellList?.releaseDate.orEmpty(),
                    cellList?.releaseWeekday.orEmpty(),
                    cellList?.synopsis.orEmpty(),
                    cellList?.thumbnail.orEmpty(),
                    cellList?.titleModelList?.map { titleModel ->
                        titleModel?.let {
                            // A null title entry falls back to TitleModel() with its constructor
                            // defaults, so the title list keeps the response's length; null top
                            // and bottom tags are likewise kept as defaulted entries.
                            TitleModel(
                                it.icon.orEmpty(),
                                it.maxline.orEmpty(),
                                it.text.orEmpty()
                            )
                        } ?: TitleModel()
                    } ?: listOf(),
                    cellList?.topTagList?.map { it.orEmpty() } ?: listOf(),
                    cellList?.bottomTagList?.map { it.orEmpty() } ?: listOf()
                )
            } ?: listOf(),
            cellTopList?.count.orEmpty(),
            cellTopList?.pagecount.orEmpty()
        ),
        genTime.orEmpty(),
        subType.orEmpty(),
        type.orEmpty(),
        version.orEmpty()
    )
