/*
 * Serves tag-filtered list searches by passing every argument straight to the injected
 * SearchRepository's searchTagList and returning its flow of DataResponse-wrapped ListModel, so
 * paging, ordering and tag matching all happen below this class. The repository is fixed at
 * construction, defaulting to a new SearchRepositoryImpl, and no state changes between calls. The
 * private builder assembles a fixed ListModel from literals, showing the expected shape: a top
 * cell section with one playable cell and a filter group of sort options.
 */
package com.quarania.wvbusiness.domain.usecase.search

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.search.SearchRepositoryImpl
import com.quarania.wvbusiness.definition.AgeTagType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.common.BodyParameterModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.FilterInfoModel
import com.quarania.wvbusiness.domain.model.common.FilterItemModel
import com.quarania.wvbusiness.domain.model.common.FilterModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.model.search.TagModel
import com.quarania.wvbusiness.domain.repository.search.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 * The default argument is evaluated on each construction, so every instance built without an
 * argument gets its own SearchRepositoryImpl. Passing a SearchRepository instead lets callers
 * share or replace the data source.
 */
class SearchTagListUseCase(
    searchRepository: SearchRepository = SearchRepositoryImpl()
) {

    /**
     * The constructor parameter is not a property, so it is kept here, and execute is the only
     * member that reads it.
     */
    private val _searchRepository: SearchRepository = searchRepository

    /**
     * Values go through untouched and in the same order, with no range check on offset or limit
     * and no filtering of tagList, so an empty list, a negative offset or an unknown orderBy
     * reaches the repository as given. Unlike SearchTagResultUseCase, contentType and orderBy are
     * raw strings here, and no version value is added.
     */
    fun execute(
        contentType: String,
        productType: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        tagList: List<TagModel>
    ): Flow<DataResponse<ListModel>> =
        _searchRepository.searchTagList(contentType, productType, offset, limit, orderBy, tagList)

    //  mock data set
    private fun getMockData(): ListModel {
        // topData holds one cell section whose single cell carries two EventModel entries: a post
        // click event with key:value string params, and a get navigation event with no params;
        // both need token and login. The \$ escape keeps $TIMESTAMP as literal text rather than a
        // Kotlin template, so any substitution must happen where the event is sent. listInfo has
        // one filter group of four sort items that share code and the same single TagModel and
        // differ only in name and the orderby fragment, e.g. &orderby=viewtime versus
        // &orderby=title; the first item's params equal randomQuery.
        return ListModel(
            api = "pooq_list",
            classInfo = "general_list",
            command = "fz-tag-search-output",
            version = "1.0",
            topData = CellTopModel(
                "40",
                "20",
                "792",
                MultiSectionCellType.findByType("band_10"),
                arrayListOf(TitleModel("영화 플러스", "", "1")),
                arrayListOf(
                    CellModel(
                        text = "여덟 번째 감각",
                        image = "img.media.example/movieImg/MV_AY01/0/MV_AY01_AY000000140.jpg",
                        cellId = "",
                        tags = AgeTagType.AGE_19,
                        contentId = "",
                        info = "",
                        subInfo = "",
                        badges = arrayListOf(),
                        infoTags = arrayListOf("won"),
                        markTags = arrayListOf(),
                        titleList = arrayListOf(TitleModel("여덟 번째 감각", "", "1")),
                        urls = arrayListOf(
                            EventModel(
                                type = "on-click",
                                method = "post",
                                url = "events.media.example/uievent",
                                params = arrayListOf(
                                    "type:click",
                                    "contenttype:movie",
                                    "uirank:7",
                                    "uiparent:SN1",
                                    "uicode:MV_AV01_AY000000140",
                                    "timestamp:\$TIMESTAMP"
                                ),
                                needsToken = true,
                                needsLogin = true
                            ),
                            EventModel(
                                type = "on-navigation",
                                url = "exampleapp://player/movie?movieid=MV_AY01_AY000000140",
                                method = "get",
                                params = arrayListOf(),
                                needsToken = true,
                                needsLogin = true
                            )
                        )
                    )
                ),
                arrayListOf()
            ),
            // list filter
            listInfo = FilterInfoModel(
                baseApi = "apis.media.example/fz/search/list.js?limit=20&offset=0&keyword=혼자&type=movie&mtype=ppv",
                randomQuery = "&orderby=score",
                hasLike = "y",
                needsToken = "y",
                filters = arrayListOf(
                    FilterModel(
                        name = "정확도순",
                        items = arrayListOf(
                            FilterItemModel(
                                name = "정확도순",
                                code = "n",
                                params = "&orderby=score",
                                bodyParams = BodyParameterModel(
                                    moduleIds = arrayListOf(
                                        TagModel(
                                            "로맨스",
                                            "M12",
                                            type = "moviegenretag"
                                        )
                                    )
                                )
                            ),
                            FilterItemModel(
                                name = "인기순",
                                code = "n",
                                params = "&orderby=viewtime",
                                bodyParams = BodyParameterModel(
                                    moduleIds = arrayListOf(
                                        TagModel(
                                            "로맨스",
                                            "M12",
                                            type = "moviegenretag"
                                        )
                                    )
                                )
                            ),
                            FilterItemModel(
                                name = "개봉일순",
                                code = "n",
                                params = "&orderby=release",
                                bodyParams = BodyParameterModel(
                                    moduleIds = arrayListOf(
                                        TagModel(
                                            "로맨스",
                                            "M12",
                                            type = "moviegenretag"
                                        )
                                    )
                                )
                            ),
                            FilterItemModel(
                                name = "가나다순",
                                code = "n",
                                params = "&orderby=title",
                                bodyParams = BodyParameterModel(
                                    moduleIds = arrayListOf(
                                        TagModel(
                                            "로맨스",
                                            "M12",
                                            type = "moviegenretag"
                                        )
                                    )
                                )
                            )
                        )
                    )
                )
            ),
            description = ""
        )
    }
}
