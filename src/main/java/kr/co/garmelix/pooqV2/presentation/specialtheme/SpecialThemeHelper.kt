/*
 * Extension helpers for a special theme screen that read the header of a HomeModel's layout, pick
 * the header background by window size, put header and sub-tab band entries ahead of the catalog
 * list, recognize special-theme scheme strings, and map a window width class to fixed ratio and
 * width values. Every header getter goes through getHeader, so missing data, layout or header
 * gives null.
 */
package kr.co.garmelix.pooqV2.presentation.specialtheme

import com.quarania.home.utils.getHomeCatalogModelList
import com.quarania.home.utils.getSubCategoryModelList
import com.quarania.home.utils.isValidUiType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.domain.model.catalog.HeaderModel
import com.quarania.wvbusiness.domain.model.catalog.HomeCatalogModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.WDSWindowWidthSizeClass
import com.quarania.wvuicomponent.util.isMobile

/**
 * Mobile windows get the portrait background and all others the landscape one; with no header the
 * result is null.
 */
fun HomeModel.getBackgroundImage(windowSizeClass: WDSWindowSizeClass): String? {
    return if(windowSizeClass.isMobile()) {
        getHeader()?.bgImgPortrait
    } else {
        getHeader()?.bgImgLandscape
    }
}

fun HomeModel.getHeader(): HeaderModel? {
    return this.data?.layout?.header
}

fun HomeModel.getHeaderTitleImage(): String? {
    return getHeader()?.titleImg
}

fun HomeModel.getHeaderAlt(): String? {
    return getHeader()?.alt
}

fun HomeModel.hasHeader(): Boolean {
    return getHeader() != null
}

fun HomeModel.hasSubCategories(): Boolean {
    return getSubCategoryModelList().isNotEmpty()
}

/**
 * Returns the valid catalog entries, preceded by a title band when a header exists and then a
 * sub-tab band when sub categories exist. Example: with a header, sub categories and three valid
 * catalogs the result has five items, title band first. A null catalog list becomes empty, leaving
 * only the bands.
 */
fun HomeModel.getCatalogModelsWithBands(): List<HomeCatalogModel> {
    val catalogModels = getHomeCatalogModelList()
        ?.filter { it.isValidUiType() }
        ?: emptyList()

    val headerAndTabModel = mutableListOf<HomeCatalogModel>()

    if(hasHeader()) {
        headerAndTabModel
            .add(
                HomeCatalogModel(
                    uiType = MultiSectionCellType.SPECIAL_THEME_TITLE_BAND.type
                )
            )
    }

    if(hasSubCategories()) {
        headerAndTabModel
            .add(
                HomeCatalogModel(
                    uiType = MultiSectionCellType.SPECIAL_THEME_SUB_TAB_BAND.type
                )
            )
    }

    return if(headerAndTabModel.isEmpty()) {
        catalogModels
    } else {
        headerAndTabModel + catalogModels
    }
}

/**
 * Matches by prefix only, so any string starting with this text counts, whatever follows it.
 */
fun String.isSpecialThemeScheme(): Boolean {
    return this.startsWith("captvpooq://special")
}

/**
 * Compact gives 375/476, about 0.79, which is taller than wide; Medium and every other class give
 * 16/9, about 1.78.
 */
fun WDSWindowSizeClass.getAspectRatio(): Float {
    return if(widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        375f / 476f
    } else if(widthSizeClass == WDSWindowWidthSizeClass.Medium) {
        16f / 9f
    } else {
        16f / 9f
    }
}

fun WDSWindowSizeClass.getContainerWidth(): Int {
    return if(widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        375
    } else if(widthSizeClass == WDSWindowWidthSizeClass.Medium) {
        768
    } else {
        1024
    }
}

fun WDSWindowSizeClass.getContentWidth(): Int {
    return if(widthSizeClass == WDSWindowWidthSizeClass.Compact) {
        476
    } else if(widthSizeClass == WDSWindowWidthSizeClass.Medium) {
        432
    } else {
        576
    }
}
