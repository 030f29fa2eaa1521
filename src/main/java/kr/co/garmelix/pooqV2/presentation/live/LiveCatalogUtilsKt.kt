/*
 * Reads and reshapes the live catalog model for the live screens. It extracts category titles and
 * sub-category lists, and decides whether a cell's age rating lets it be shown. It turns an
 * element's click action into a landing URL plus toast and adult-check flags for a caller-supplied
 * handler. It also returns a home model copy whose genre list starts with a default live home
 * entry.
 */
package kr.co.garmelix.pooqV2.presentation.live

import android.net.Uri
import com.quarania.catalog.getActionModel
import com.quarania.catalog.getUiTypeToMultiSectionCellType
import com.quarania.home.utils.getElementModel
import com.quarania.home.utils.getSubCategoryModelList
import com.quarania.wvbusiness.domain.model.catalog.CategorySubModel
import com.quarania.wvbusiness.domain.model.catalog.ElementModel
import com.quarania.wvbusiness.domain.model.catalog.HomeModel
import com.quarania.wvbusiness.domain.model.common.CellModel
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager

/**
 * The title is the text of the "category" element; when that element, its property or its text is
 * null, a fixed fallback title is returned.
 */
internal fun CategorySubModel.getCategoryTitle(): String {
    return getElementModel("category")?.property?.text ?: "장르"
}

internal fun HomeModel.getSubCategories(): List<CategorySubModel> {
    return getSubCategoryModelList()
}

internal fun LiveHomeState.isDataEmpty() = homeModel.data == null

internal fun CellModel.isAdultAllowed(): Boolean {
    // Only the age values "18", "19" and "21" are gated. They are allowed when the user is
    // adult-verified and the restrict setting is "N". Any other age, including null, is always
    // allowed.
    return if (age == "18" || age == "19" || age == "21") {
         AdultRestrictManager.getInstance().isAdultVerified() && AdultRestrictManager.getInstance().getRestrictSetting() == "N"
    } else {
        true
    }

}

internal fun ElementModel.handleClickEvent(
    onHandlePreEventToOperate: (String, Boolean, String) -> Unit
) {
    var typeToHandleInMobileApp = property?.uiType?.let { uiType ->
        uiType.getUiTypeToMultiSectionCellType()
    }
    val action = getActionModel("click")
    val landingUrl = if (action?.execute?.type == "landing") {
        action.execute?.data?.url
    } else null
    // Only an execute action of type "landing" with a non-null URL goes on to the callback; any
    // other click returns without calling it.
    if (landingUrl == null) return

    val preExecute = action?.preExecute
    // The toast text is the pre-execute value only for type "toast"; otherwise it is empty, and
    // orEmpty below also turns a null value into empty.
    val toastTextToShow = if (preExecute?.type == "toast") {
        preExecute.value
    } else ""

    // An adult check is requested only for type "check_adult" whose value is "y" in any letter
    // case.
    val isCheckAdultToShow = (preExecute?.type == "check_adult" && preExecute.value.equals("y", ignoreCase = true))

    // When the ui type maps to a cell type, that type is appended as the bandTypeToHandleInMobile
    // query parameter; otherwise the URL is only parsed and rebuilt.
    val inputLandingUrl = if (typeToHandleInMobileApp != null) {
        Uri.parse(landingUrl).buildUpon()
            .appendQueryParameter("bandTypeToHandleInMobile", typeToHandleInMobileApp.type).build()
            .toString()
    } else {
        Uri.parse(landingUrl).toString()
    }

    onHandlePreEventToOperate(toastTextToShow.orEmpty(), isCheckAdultToShow, inputLandingUrl)
}

/**
 * The copy chain keeps null levels null, so if data, layout or category is missing the built genre
 * list is not stored anywhere.
 */
internal fun withGenreList(homeModel: HomeModel): HomeModel {
    val genreList = buildGenreList(
        homeModel = homeModel
    )

    return homeModel.copy(
        data = homeModel.data?.copy(
            layout = homeModel.data?.layout?.copy(
                category = homeModel.data?.layout?.category?.copy(
                    subCategoryList = genreList
                )
            )
        )
    )
}

private fun buildGenreList(homeModel: HomeModel): MutableList<CategorySubModel> {
    val subCategories = homeModel.getSubCategoryModelList().toMutableList()
    // The default entry goes at index 0, so its "default_home" code, which the view model maps to
    // the live home screen, always comes first in the genre list.
    subCategories.add(0, defaultCategory())
    return subCategories
}

/**
 * The live home entry at the head of the genre list; its title comes from a string resource.
 */
private fun defaultCategory(): CategorySubModel = CategorySubModel(code = "default_home")
