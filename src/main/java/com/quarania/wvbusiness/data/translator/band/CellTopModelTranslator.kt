/*
 * Converts a band's top-level DTO into CellTopModel, copying counts and images and converting
 * nested titles, cells and top buttons through their own translators. The interface conversion
 * always reads cellType as a multi-section type, while the overload chooses the lookup by
 * BandType. A null cellType is looked up as an empty string, and missing title or cell lists
 * become empty, but a missing topButtonList stays null.
 */
package com.quarania.wvbusiness.data.translator.band

import com.quarania.wvbusiness.data.model.band.CellTopModelDTO
import com.quarania.wvbusiness.definition.celltype.BandType
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.definition.celltype.ContentCellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.definition.celltype.SearchCellType
import com.quarania.wvbusiness.domain.model.common.CellTopModel
import com.quarania.wvbusiness.domain.translator.DataTranslator

object CellTopModelTranslator : DataTranslator<CellTopModelDTO, CellTopModel> {
    override fun toDomain(dto: CellTopModelDTO): CellTopModel {
        return CellTopModel(
            pageCount = dto.pageCount,
            count = dto.count,
            totalCount = dto.totalCount,
            multiSectionCellType = MultiSectionCellType.findByType(dto.cellType ?: ""),
            titleList = dto.titleList?.map { it.toDomain() } ?: listOf(),
            cellList = dto.cellList?.map { it.toDomain() } ?: listOf(),
            topButtonList = dto.topButtonList?.map { it.toDomain() },
            bgImageLandscape = dto.bgImageLandscape,
            bgImagePortrait = dto.bgImagePortrait,
            logoImg = dto.logoImg,
            viewMoreActionButtonText = dto.viewMoreActionButtonText
        )
    }

    /**
     * The when has no else branch, so adding a BandType value breaks compilation until it is
     * mapped here.
     */
    private fun getCellType(cellType: String, bandType: BandType): CellType =
        when (bandType) {
            BandType.MULTI_SECTION -> MultiSectionCellType.findByType(cellType)
            BandType.SEARCH -> SearchCellType.findByType(cellType)
            BandType.CONTENT -> ContentCellType.findByType(cellType)
        }

    /**
     * The looked-up type goes into multiSectionCellType even for SEARCH or CONTENT bands.
     */
    fun toDomain(dto: CellTopModelDTO, bandType: BandType = BandType.MULTI_SECTION): CellTopModel {
        return CellTopModel(
            pageCount = dto.pageCount,
            count = dto.count,
            totalCount = dto.totalCount,
            multiSectionCellType = getCellType(dto.cellType ?: "", bandType),
            titleList = dto.titleList?.map { it.toDomain() } ?: listOf(),
            cellList = dto.cellList?.map { it.toDomain() } ?: listOf(),
            topButtonList = dto.topButtonList?.map { it.toDomain() },
            bgImageLandscape = dto.bgImageLandscape,
            bgImagePortrait = dto.bgImagePortrait,
            logoImg = dto.logoImg,
            viewMoreActionButtonText = dto.viewMoreActionButtonText
        )
    }
}
