/*
 * Fetches the recommended-term search list through a SearchRepository. execute turns the
 * ContentType into its type string and forwards it to searchRecommendList with the keyword,
 * offset, limit, transaction key and API version. The repository's Flow<DataResponse<ListModel>>
 * is returned unchanged, and the class keeps no state beyond the repository reference. A private
 * builder assembles a fixed ListModel in memory with a single program cell and no filter.
 */
package com.quarania.wvbusiness.domain.usecase.search

import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.data.repository.search.SearchRepositoryImpl
import com.quarania.wvbusiness.definition.AgeTagType
import com.quarania.wvbusiness.definition.ContentType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.band.ListModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.repository.search.SearchRepository
import kotlinx.coroutines.flow.Flow

/**
 *  추천어 검색 목록 Use Case
 *  @property searchRepository 검색 Repository
 * */
class SearchRecommendListUseCase(private val _searchRepository: SearchRepository) {

    /**
     * Creates a new SearchRepositoryImpl on each call to this constructor. Use the primary
     * constructor to inject or share a repository.
     */
    constructor() : this(SearchRepositoryImpl())

    /**
     * Builds a ListModel without calling the repository. It holds one TitleModel and a
     * CellTopModel with a single program CellModel, which carries an on-click post event and an
     * on-navigation get event. The filter is null, so this model has no sort options.
     */
    private fun getMockData(): ListModel {
        // 타이틀 모델
        val titleModels = arrayListOf(TitleModel(title = "programrecommend", "", "1"))

        // 셀 Top 모델
        val cellTopModel = CellTopModel(
            "3",
            "20",
            "50",
            MultiSectionCellType.findByType("band_10"),
            titleModels,
            arrayListOf(
                CellModel(
                    img = "img.media.example/BMS/program_poster/201802/C2501_WPG2170166D.jpg",
                    contentType = "program",
                    title = "로맨스 특별법",
                    drm = "",
                    age = AgeTagType.AGE_19,
                    release = "",
                    director = "",
                    casting = "",
                    quality = arrayListOf(),
                    title1 = arrayListOf(TitleModel("로맨스 특별법", "", "1")),
                    genre = arrayListOf(),
                    rating = arrayListOf(),
                    event = arrayListOf(
                        EventModel(
                            type = "on-click",
                            url = "uievent3.media.example/uievent",
                            method = "post",
                            bodyList = arrayListOf(
                                "type:click",
                                "contenttype:program",
                                "uirank:0",
                                "uiparent:SN1",
                                "uicode:C2501_WPG2170166D",
                                "timestamp:\$TIMESTAMP"
                            ),
                            appendCommonParams = true,
                            appendUserParams = true
                        ),
                        EventModel(
                            type = "on-navigation",
                            url = "mediaapp://player/vod?programid=C2501_WPG2170166D",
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

        // 영화/방송 탭 모델
        val listModel = ListModel(
            template = "pooq_list",
            dataType = "general_list",
            id = "fz-keyword-search-recommend-movie",
            version = "1.0",
            cell = cellTopModel,
            filter = null,
            timestamp = "20230418043446988499"
        )
        // The objects and lists are created again on every call, so changing the returned model
        // does not affect later results.
        return listModel
    }

    /**
     * 추천어 검색 목록 조회 함수 (RecommendTab)
     * @param keyword 검색어, 필수
     * @param offset 목록 시작 인덱스, 필수
     * @param limit 목록 개수, 필수
     * @param contentType 컨텐츠 유형, 필수
     * @param transactionKey 트랜잭션 키, 필수
     * @param version API 버전
     *
     * @return 성공 시, [CellModel]이 포함된 [ListModel] 응답
     * */
    fun execute(
        contentType: ContentType,
        keyword: String,
        offset: Int,
        limit: Int,
        transactionKey: String,
        version: String = "2",
    ): Flow<DataResponse<ListModel>> {
        // Only contentType is converted, through .type; all other arguments pass straight through
        // by name. A caller that omits version sends "2": for example, execute(type, "kw", 0, 20,
        // key) produces version = "2". The keyword and transactionKey are not checked for
        // emptiness before the request.
        return _searchRepository.searchRecommendList(
            contentType = contentType.type,
            keyword = keyword,
            offset = offset,
            limit = limit,
            transactionKey = transactionKey,
            version = version
        )
    }
}
