/*
 * Converts successful data responses into the app's DTOs for multi-section home screens and band
 * detail screens. parseMultiSection accepts only a JsonObject. If it has a "multisectionlist" key,
 * Gson deserializes it directly. Otherwise a use case translates it into a home model, and each
 * catalog entry becomes a MultiSectionListDto with its events. parseBandJson either translates a
 * CatalogModel into a MultiBandModel and maps it through the private band, cell-top and button
 * helpers, or deserializes a JsonObject with Gson. Unsupported data types and caught parse
 * failures give null, and most missing model fields become empty strings or empty lists instead of
 * nulls.
 */
package kr.co.garmelix.pooqV2.presentation.navigation

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.quarania.catalog.getElementModel
import com.quarania.wvbusiness.data.datasource.DataResponse
import com.quarania.wvbusiness.domain.model.band.BandModel
import com.quarania.wvbusiness.domain.model.band.MultiBandModel
import com.quarania.wvbusiness.domain.model.catalog.CatalogModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.model.common.EventModel
import com.quarania.wvbusiness.domain.model.common.TitleModel
import com.quarania.wvbusiness.domain.usecase.catalog.TranslatorCatalogToMultiBandUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.TranslatorEventListByActionListUseCase
import com.quarania.wvbusiness.domain.usecase.catalog.TranslatorHomeModelByJsonObjectUseCase
import kr.co.garmelix.pooqV2.data.model.band.BandDto
import kr.co.garmelix.pooqV2.data.model.band.CelllistDto
import kr.co.garmelix.pooqV2.data.model.band.BandJsonDto
import kr.co.garmelix.pooqV2.data.model.band.ButtonInfoDto
import kr.co.garmelix.pooqV2.data.model.band.TitleDto
import kr.co.garmelix.pooqV2.data.model.band.TitlelistDto
import kr.co.garmelix.pooqV2.data.model.list.CellToplistDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionDto
import kr.co.garmelix.pooqV2.data.model.multisection.MultiSectionListDto
import kr.co.garmelix.pooqV2.presentation.util.AppFlags
import kr.co.garmelix.pooqV2.remote.model.EventListDto

/**
 * 비즈니스 모델(MultiBandModel / HomeCatalogModel 등)을
 * kr.co.garmelix.pooqV2.data.model.* (MultiSectionDto / BandJsonDto) 로 매핑.
 */
object CatalogDtoMapper2 {

    /* -------------------------------------------------------------
     * Band / Cell / CellToplist 변환
     * ----------------------------------------------------------- */

    private fun toBandDto(model: BandModel?): BandDto = BandDto().apply {
        // A null model or a missing cell type gives an empty string, so this field is never null.
        cellType = model?.multiSectionCellType?.type ?: ""
        cellList = toCellDtos(model?.cellList)
        // Each button section becomes a TitleDto of title and color, and a null buttonInfo still
        // yields a complete DTO with all strings empty; the arguments are positional, so their
        // order must follow the ButtonInfoDto constructor.
        buttonInfoDto = ButtonInfoDto(
            model?.buttonInfo?.coverColor ?: "",
            TitleDto(
                model?.buttonInfo?.destination?.title ?: "",
                model?.buttonInfo?.destination?.color ?: ""
            ),
            TitleDto(
                model?.buttonInfo?.action?.title ?: "",
                model?.buttonInfo?.action?.color ?: ""
            ),
            TitleDto(
                model?.buttonInfo?.guide?.title ?: "",
                model?.buttonInfo?.guide?.color ?: ""
            ),
            TitleDto(
                model?.buttonInfo?.notice?.title ?: "",
                model?.buttonInfo?.notice?.color ?: ""
            ),
            ButtonInfoDto.Confirmation(
                model?.buttonInfo?.confirmation?.use ?: "",
                model?.buttonInfo?.confirmation?.priority ?: "",
                model?.buttonInfo?.confirmation?.bgUrl ?: "",
                model?.buttonInfo?.confirmation?.guideTitle ?: "",
                model?.buttonInfo?.confirmation?.guideText ?: "",
                model?.buttonInfo?.confirmation?.guideIcon ?: "",
                model?.buttonInfo?.confirmation?.positive ?: "",
                model?.buttonInfo?.confirmation?.negative ?: ""
            )
        )
    }

    /** List<CellModel> → 셀 DTO 목록. */
    fun toCellDtos(cells: List<CellModel>?): List<CelllistDto> {
        // A null list maps to an empty list, so callers can iterate the result without null
        // checks.
        if (cells == null) return listOf()
        return cells.map { cell ->
            cell.toCellListDto()
        }
    }

    /**
     * A null model still yields a CellToplistDto with empty button text and an empty title list.
     */
    private fun toCellToplistDto(model: CellTopModel?): CellToplistDto =
        CellToplistDto().apply {
            // 플래그에 따라 가로/세로 배경 이미지를 선택
            blurTargetImg = if (AppFlags.isTablet) model?.bgImageLandscape else model?.bgImagePortrait
            viewMoreActionButtonText = model?.viewMoreActionButtonText ?: ""
            titleList = toTitlelistDtos(model?.titleList)
        }

    private fun toTitlelistDtos(models: List<TitleModel>?): List<TitlelistDto> {
        if (models == null) return listOf()
        // Order is kept, and a null icon or text becomes an empty string.
        return models.map { TitlelistDto().apply { icon = it.icon ?: ""; text = it.text ?: "" } }
    }

    /* -------------------------------------------------------------
     * CatalogModel(HomeCatalogModel) → List<MultiSectionListDto>
     * ----------------------------------------------------------- */

    fun parseMultiSection(response: DataResponse.Success<*>): MultiSectionDto? {
        // Only a JsonObject payload is parsed; any other data type returns null at once.
        val json = response.data
        if (json !is JsonObject) return null
        return try {
            // This key decides the format: a payload already in multisection shape is deserialized
            // as is, and any other object is treated as a home catalog layout.
            if (json.has("multisectionlist")) {
                Gson().fromJson<MultiSectionDto?>(json.toString(), MultiSectionTypeToken().type)
            } else {
                val homeModelDto = TranslatorHomeModelByJsonObjectUseCase().execute(json)
                // A translation result without data ends parsing with null rather than an empty
                // DTO.
                val homeModel = homeModelDto?.data ?: return null
                MultiSectionDto().apply {
                    note = homeModel.description
                    type = homeModel.type
                    version = homeModel.version
                    // A missing layout, catalog or catalog list gives an empty section list.
                    multiSectionList = toMultiSectionListDtos(homeModel.layout?.catalog?.catalogList)
                }
            }
        } catch (_: Exception) {
            // Any exception from Gson or from the translation use case is reported as null, so
            // callers cannot tell a malformed payload from a failed translation.
            null
        }
    }

    private fun toMultiSectionListDtos(models: List<HomeCatalogModel>?): List<MultiSectionListDto> {
        if (models == null) return listOf()
        return models.map { model ->
            MultiSectionListDto().apply {
                // Elements are looked up by name: "container" supplies the cell type and the main
                // actions, "title" the section title, and "viewmore" extra actions; an absent
                // element leaves its fields empty.
                val elementM: ElementModel? = model.getElementModel("container")
                val viewMoreM: ElementModel? = model.getElementModel("viewmore")
                val titleM: ElementModel? = model.getElementModel("title")
                note = model.description ?: ""
                title = titleM?.property?.text ?: ""
                forceRefresh = model.refresh ?: ""
                cellType = elementM?.property?.uiType ?: ""
                // Container events come first and viewmore events after them, so two container
                // actions and one viewmore action give three events with the viewmore one last.
                val eventList: MutableList<EventModel> = ArrayList()
                eventList.addAll(TranslatorEventListByActionListUseCase().execute(elementM?.actionList))
                eventList.addAll(TranslatorEventListByActionListUseCase().execute(viewMoreM?.actionList))
                this.eventList = toEventListDtos(eventList)
            }
        }
    }

    /** List<EventModel> → List<EventListDto>. Boolean 값은 "y"/"n" 문자열로 변환한다. */
    private fun toEventListDtos(models: List<EventModel>?): List<EventListDto> {
        // A null list gives an empty list, and bodyList is passed through as is, without a
        // default.
        if (models == null) return listOf()
        return models.map { model ->
            EventListDto(
                type = model.type ?: "",
                url = model.url ?: "",
                method = model.method ?: "",
                bodyList = model.bodyList,
                addCommonParams = if (model.addCommonParams) "y" else "n",
                addCredential = if (model.addCredential) "y" else "n",
                apiType = model.apiType ?: ""
            )
        }
    }

    /* -------------------------------------------------------------
     * Band / BandJsonDto 변환
     * ----------------------------------------------------------- */

    fun parseBandJson(response: DataResponse.Success<*>, detailModel: HomeCatalogModel?): BandJsonDto? {
        // The runtime type of the data picks the path: a CatalogModel is translated together with
        // detailModel, a JsonObject is deserialized with Gson, and anything else gives null.
        val json = response.data
        return when (json) {
            is CatalogModel -> {
                // Only this branch uses detailModel; it has no try/catch, so exceptions from the
                // translation reach the caller instead of becoming null.
                val multiBand = TranslatorCatalogToMultiBandUseCase().execute(detailModel, json)
                toBandJsonDto(multiBand)
            }
            is JsonObject -> {
                try {
                    // A Gson parse error here is caught and turned into null.
                    Gson().fromJson<BandJsonDto?>(json.toString(), BandJsonTypeToken().type)
                } catch (_: Exception) {
                    null
                }
            }
            else -> null
        }
    }

    /**
     * A null model still produces a BandJsonDto with empty strings, and the helpers fill its band
     * and cell-top parts with defaults.
     */
    private fun toBandJsonDto(model: MultiBandModel?): BandJsonDto = BandJsonDto().apply {
        type = model?.type ?: ""
        version = model?.version ?: ""
        genTime = model?.genTime ?: ""
        cellToplistDto = toCellToplistDto(model?.cellTopList)
        band = toBandDto(model?.bandModel)
    }
}
