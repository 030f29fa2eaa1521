/*
 * Runs list-style searches through a SearchRepository. Callers pick one of two execute overloads
 * and collect the Flow<DataResponse<ListModel>> that comes back. The first overload sends content
 * type, keyword, offset, limit, order and product type to the repository as plain strings. The
 * second sends a single prebuilt API URL instead. The class keeps no state beyond the repository
 * reference, so calls can be made in any order. A private builder assembles a fixed ListModel in
 * memory without calling the repository.
 */
package com.quarania.wvbusiness.domain.usecase.search

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.search.SearchRepositoryImpl
import com.quarania.wvbusiness.definition.AgeTagType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.FilterInfoModel
import com.quarania.wvbusiness.domain.model.common.FilterItemModel
import com.quarania.wvbusiness.domain.model.common.FilterModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.repository.search.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 *  검색(목록형) Use Case
 *  @property searchRepository 검색 Repository
 * */
class SearchListUseCase(private val _searchRepository: SearchRepository) {

    /**
     * Delegates to the primary constructor with a newly created SearchRepositoryImpl, so each use
     * case built this way gets its own repository instance; pass a SearchRepository to the primary
     * constructor to share one or substitute another.
     */
    constructor() : this(SearchRepositoryImpl())

    /**
     * Builds a complete ListModel without calling the repository. It holds one TitleModel, a
     * CellTopModel with a single movie CellModel, and a FilterInfoModel with four sort options.
     * The CellModel carries two EventModels: an on-click post whose body is a list of key:value
     * strings, and an on-navigation get with an empty body. Every FilterItemModel starts with
     * selected = "n". FilterInfoModel.sort holds "&orderby=score", the same fragment as the first
     * item's apiParamString.
     */
    private fun getMockData(): ListModel {
        // 타이틀 모델
        val titleModels = arrayListOf(TitleModel(title = "영화 플러스", "", "1"))

        // 셀 Top 모델
        val cellTopModel = CellTopModel(
            "0",
            "3",
            "3",
            MultiSectionCellType.findByType("band_10"),
            titleModels,
            arrayListOf(
                CellModel(
                    img = "img.media.example/movieImg/MovieGroup/2022/GMV_CA01_DY0000011478-Vertical_LogoY.jpg",
                    contentType = "movie",
                    title = "(자막) 캡틴 마블",
                    drm = "",
                    age = AgeTagType.AGE_19,
                    release = "",
                    director = "",
                    casting = "",
                    quality = arrayListOf(),
                    title1 = arrayListOf(TitleModel("(자막) 캡틴 마블", "", "1")),
                    genre = arrayListOf("won"),
                    rating = arrayListOf(),
                    event = arrayListOf(
                        EventModel(
                            type = "on-click",
                            url = "uievent3.media.example/uievent",
                            method = "post",
                            bodyList = arrayListOf(
                                "type:click",
                                "contenttype:movie",
                                "uirank:7",
                                "uiparent:SN1",
                                "uicode:MV_CA01_DY0000011478",
                                "timestamp:\$TIMESTAMP"
                            ),
                            appendCommonParams = true,
                            appendUserParams = true
                        ),
                        EventModel(
                            type = "on-navigation",
                            url = "mediaapp://player/movie?movieid=MV_CA01_DY0000011478",
                            method = "get",
                            bodyList = arrayListOf(),
                            appendCommonParams = true,
                            appendUserParams = true
                        )
                    )
                )
            ),
            arrayListOf()
        )

        // 정렬 탭 모델
        val filterItemModels = arrayListOf(
            FilterItemModel(title = "정확도순", selected = "n", apiParamString = "&orderby=score", value = null),
            FilterItemModel(title = "인기순", selected = "n", apiParamString = "&orderby=viewtime", value = null),
            FilterItemModel(title = "개봉일순", selected = "n", apiParamString = "&orderby=release", value = null),
            FilterItemModel(title = "가나다순", selected = "n", apiParamString = "&orderby=title", value = null)
        )

        // 필터 모델
        val filterModels = arrayListOf(
            FilterModel(title = "정확도순", list = filterItemModels)
        )

        // 필터 정보 모델
        val filterInfoModel = FilterInfoModel(
            apiParamString = "apis.media.example/fz/search/list.js?limit=20&offset=0&keyword=marvel&type=movie&mtype=ppv",
            sort = "&orderby=score",
            useYn = "y",
            showYn = "y",
            filter = filterModels
        )

        // 영화/방송 탭 모델
        val listModel = ListModel(
            template = "pooq_list",
            dataType = "general_list",
            id = "fz-keyword-search-list",
            version = "1.0",
            cell = cellTopModel,
            filter = filterInfoModel,
            timestamp = "20230418043050637610"
        )
        // Each call builds new objects and ArrayLists, so a caller that changes the returned model
        // does not affect later calls.
        return listModel
    }

    /**
     * 검색 전체 결과 목록 조회 함수 (SearchTab)
     * @param keyword 검색어, 필수
     * @param offset 목록 시작 인덱스, 필수
     * @param limit 목록 개수, 필수
     * @param orderBy 정렬, 필수
     * @param contentType 컨텐츠 유형, 필수
     * @param productType 상품 유형, 필수
     *
     * @return 조회된 전체 검색 결과 목록 반환
     * */
    fun execute(
        contentType: String,
        keyword: String,
        offset: Int,
        limit: Int,
        orderBy: String,
        productType: String
    ): Flow<DataResponse<ListModel>> {
        // All six values are Strings, so passing them in the wrong order would still compile.
        // Named arguments keep each value tied to its repository parameter. Nothing is checked
        // here: an empty keyword or a negative offset reaches the repository as given.
        return _searchRepository.searchList(
            contentType = contentType,
            keyword = keyword,
            offset = offset,
            limit = limit,
            orderBy = orderBy,
            productType = productType
        )
    }

    /**
     * 검색 리스트 가져오기 (Url연동형)
     * @param url 사전정의된 API URL (검색 결과 조회를 위한 API URL값 필요)
     *
     * @return 조회된 전체 검색 결과 목록 반환
     * */
    fun execute(
        url: String
    ): Flow<DataResponse<ListModel>> {
        // Only the URL is forwarded. The use case adds no offset, limit or order of its own, so
        // the caller must put everything the request needs into the URL.
        return _searchRepository.searchList(
            url = url
        )
    }
}
