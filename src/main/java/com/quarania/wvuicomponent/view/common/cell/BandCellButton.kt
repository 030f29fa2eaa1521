/*
 * Renders one band cell by picking a Compose cell widget from the cell type's class and then its
 * category. BandCellButton is the entry point: it checks whether the CellType is multi-section,
 * search or content and hands a subset of its arguments to ShowMultiSectionBandCell,
 * ShowSearchBandCell or ShowContentBandCell. Each of those switches on the category and calls one
 * concrete button composable, renaming the shared flags, sizes and styles to that widget's own
 * parameter names. Nothing is stored between calls; every recomposition repeats the same dispatch
 * from the arguments alone. Most arguments reach only some widgets, so a value set here can be
 * silently ignored for a given category.
 */
package com.quarania.wvuicomponent.view.common.cell

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.definition.celltype.CellType
import com.quarania.wvbusiness.definition.celltype.ContentCellCategory
import com.quarania.wvbusiness.definition.celltype.ContentCellType
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellCategory
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType
import com.quarania.wvbusiness.definition.celltype.SearchCellCategory
import com.quarania.wvbusiness.definition.celltype.SearchCellType
import com.quarania.wvbusiness.domain.model.common.CellModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.definition.DefaultBandFixedThumbnailImageSizeInMobile
import com.quarania.wvuicomponent.definition.FixedThumbnailImageSize
import com.quarania.wvuicomponent.model.TextStyleModel
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass
import com.quarania.wvuicomponent.util.parseColor
import com.quarania.wvuicomponent.view.common.cell.banner.BannerTypedBandCellButton
import com.quarania.wvuicomponent.view.common.cell.baseball.BaseballTypeBandCellButton
import com.quarania.wvuicomponent.view.common.cell.blank.BlankTypedBandCellButton
import com.quarania.wvuicomponent.view.common.cell.circle.CircleTypedBandCellButton
import com.quarania.wvuicomponent.view.common.cell.editorpick.GroupEditorPickTypedBandCellButton
import com.quarania.wvuicomponent.view.common.cell.image.ImageTypeBandCellButton
import com.quarania.wvuicomponent.view.common.cell.instantplay.InstantPlayCategoryBandCellButton
import com.quarania.wvuicomponent.view.common.cell.landscape.LandscapeBandCellButton
import com.quarania.wvuicomponent.view.common.cell.menu.MenuTypedBandCellButton
import com.quarania.wvuicomponent.view.common.cell.myview.MyViewBandCellButton
import com.quarania.wvuicomponent.view.common.cell.portrait.PortraitBandCellButton
import com.quarania.wvuicomponent.view.common.cell.ranking.RankingTypeBandCellButton
import com.quarania.wvuicomponent.view.common.cell.text.TextTypeBandCellButton
import com.quarania.wvuicomponent.view.common.content.episode.ContentEpisodeCellButton
import com.quarania.wvuicomponent.view.common.search.SearchTypedBandCellButton

/**
 * Public entry point for drawing a cell, with a default for every argument except windowSizeClass,
 * cellType, model and actionInteractor. The branch is chosen by the runtime class of cellType. A
 * type matching none of the three branches emits nothing, because the when is used as a statement
 * with no else. The default FocusRequester is created during composition and is not remembered, so
 * callers that need focus to survive recomposition should pass their own requester.
 */
@Composable
fun BandCellButton(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    windowSizeClass: WDSWindowSizeClass,
    cellType: CellType,
    showHeader: Boolean = false,
    showSubtitle: Boolean = false,
    isHighlighted: Boolean = false,
    showBorder: Boolean = true,
    domainType: DomainType = DomainType.RELEASE,
    thumbnailSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    convertOption: ImageConvertOption? = null,
    backgroundColor: String? = null,
    topPadding: Float = 24f,
    bottomPadding: Float = 24f,
    startPadding: Float = 5f,
    endPadding: Float = 5f,
    fontFamily: FontFamily? = null,
    textStyleModel: TextStyleModel = TextStyleModel(),
    glideRequest: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor,
    isEnabled: Boolean = false,
    isVisible: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // The order of the is-checks matters only if one CellType class implemented more than one of
    // these interfaces; the first matching branch wins.
    when (cellType) {
        is MultiSectionCellType -> {
            // Only the multi-section path converts the backgroundColor string into a Compose
            // Color. The search and content paths never read backgroundColor, so a colour passed
            // for those types has no effect.
            val parsedBackgroundColor = parseColor(backgroundColor, Color.Transparent)
            // This is the only path that forwards the padding values, textStyleModel,
            // isHighlighted, isEnabled, isVisible and the content lambda. Changing any of those
            // arguments matters only for multi-section cells.
            ShowMultiSectionBandCell(
                modifier = modifier,
                requester = requester,
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                backgroundColor = parsedBackgroundColor,
                showHeader = showHeader,
                showSubtitle = showSubtitle,
                showBorder = showBorder,
                isHighlighted = isHighlighted,
                domainType = domainType,
                thumbnailSize = thumbnailSize,
                convertOption = convertOption,
                topPadding = topPadding,
                bottomPadding = bottomPadding,
                startPadding = startPadding,
                endPadding = endPadding,
                fontFamily = fontFamily,
                textStyleModel = textStyleModel,
                glideRequest = glideRequest,
                model = model,
                actionInteractor = actionInteractor,
                isVisible = isVisible,
                isEnabled = isEnabled,
                content = content
            )
        }
        is SearchCellType -> {
            // Search cells receive no padding, text styles, colour or enabled and visible flags.
            // They are drawn only from the image, font and focus inputs listed here.
            ShowSearchBandCell(
                modifier = modifier,
                requester = requester,
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                showHeader = showSubtitle, // search cells take the subtitle flag as their header flag
                domainType = domainType,
                thumbnailSize = thumbnailSize,
                convertOption = convertOption,
                fontFamily = fontFamily,
                glideRequest = glideRequest,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        is ContentCellType -> {
            // Uses the same argument set as the search branch, and showHeader is also fed from
            // showSubtitle. The caller's showHeader therefore never reaches content cells, while
            // showSubtitle ends up as the episode button's isSelected.
            ShowContentBandCell(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                requester = requester,
                showHeader = showSubtitle,
                domainType = domainType,
                thumbnailSize = thumbnailSize,
                convertOption = convertOption,
                fontFamily = fontFamily,
                glideRequest = glideRequest,
                model = model,
                actionInteractor = actionInteractor
            )
        }
    }
}

/**
 * Public, so it can be called directly with a ContentCellType and skip BandCellButton. Its
 * showHeader parameter is the only selection input, and it is used solely by the episode category.
 */
@Composable
fun ShowContentBandCell(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    cellType: ContentCellType,
    requester: FocusRequester = FocusRequester(),
    showHeader: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    thumbnailSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    convertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    glideRequest: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    // The category decides whether anything is drawn. Only the episode category produces a widget.
    when (cellType.category) {
        ContentCellCategory.CONTENT_CELL_TYPE_EPISODE -> {
            // The generic argument names are renamed here: requester becomes focusRequester,
            // thumbnailSize becomes fixedSizeClass, convertOption becomes imageConvertOption, and
            // glideRequest becomes requestManager.
            ContentEpisodeCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                focusRequester = requester,
                domainType = domainType,
                fixedSizeClass = thumbnailSize,
                imageConvertOption = convertOption,
                isSelected = showHeader,
                fontFamily = fontFamily,
                requestManager = glideRequest,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        // Emits no UI nodes, so an invisible content cell takes up no space in the surrounding
        // layout and cannot receive focus.
        ContentCellCategory.CONTENT_CELL_TYPE_INVISIBLE -> {
            //empty
        }
    }
}

/**
 * Private router for multi-section cells, reached only from BandCellButton. Each category reads a
 * different subset of these parameters, and the same input is often given a different name per
 * widget. For example, showHeader means isSelected for landscape but hasTitle for ranking. The
 * Color.Unspecified default is never used from BandCellButton, which always passes a parsed
 * colour.
 */
@Composable
private fun ShowMultiSectionBandCell(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    windowSizeClass: WDSWindowSizeClass,
    cellType: MultiSectionCellType,
    backgroundColor: Color = Color.Unspecified,
    showHeader: Boolean = false,
    showSubtitle: Boolean = false,
    showBorder: Boolean = true,
    isHighlighted: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    thumbnailSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    convertOption: ImageConvertOption? = null,
    topPadding: Float = 24f,
    bottomPadding: Float = 24f,
    startPadding: Float = 5f,
    endPadding: Float = 5f,
    fontFamily: FontFamily? = null,
    textStyleModel: TextStyleModel = TextStyleModel(),
    glideRequest: RequestManager? = null,
    isEnabled: Boolean = false,
    model: CellModel,
    actionInteractor: ActionInteractor,
    isVisible: Boolean = false,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // Categories not listed below fall into the empty else branch and render nothing.
    when (cellType.category) {
        MultiSectionCellCategory.CELL_TYPE_LANDSCAPE -> {
            // showHeader maps to isSelected and showSubtitle maps to isFocused. The four text
            // styles after fontFamilyName are passed positionally, so they bind by their position
            // in LandscapeBandCellButton's parameter list. Reordering that signature would
            // silently swap the styles.
            LandscapeBandCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                requester = requester,
                multiSectionCellType = cellType,
                isSelected = showHeader,
                isFocused = showSubtitle,
                domainType = domainType,
                size = thumbnailSize,
                option = convertOption,
                fontFamilyName = fontFamily,
                textStyleModel.altTextStyle,
                textStyleModel.titleTopTextStyle,
                textStyleModel.titleMiddleTextStyle,
                textStyleModel.titleBottomTextStyle,
                requestManager = glideRequest,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellCategory.CELL_TYPE_PORTRAIT -> {
            // Portrait reads only showSubtitle, as isScreenActivated. It takes no text styles, so
            // textStyleModel does not affect portrait cells.
            PortraitBandCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                requester = requester,
                cellType = cellType,
                isScreenActivated = showSubtitle,
                domainType = domainType,
                fixedThumbnailImageSize = thumbnailSize,
                imageConvertOption = convertOption,
                fontFamily = fontFamily,
                requestManager = glideRequest,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellCategory.CELL_TYPE_RANKING -> {
            // showHeader and showSubtitle control whether the title and subtitle are shown.
            // altTextStyle is passed by position while the other three styles are named, so its
            // slot depends on the callee's parameter order.
            RankingTypeBandCellButton(
                multiSectionCellType = cellType,
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                focusRequester = requester,
                hasTitle = showHeader,
                hasSubtitle = showSubtitle,
                domainType = domainType,
                size = thumbnailSize,
                option = convertOption,
                fontFamily = fontFamily,
                textStyleModel.altTextStyle,
                subtitleStyle = textStyleModel.titleTopTextStyle,
                rankStyle = textStyleModel.titleMiddleTextStyle,
                infoStyle = textStyleModel.titleBottomTextStyle,
                requestManager = glideRequest,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellCategory.CELL_TYPE_INSTANT_PLAY -> {
            // This is the only category that receives isHighlighted (as isFocused), the four
            // padding values, isVisible (as isClickable) and the content lambda. The defaults
            // therefore leave an instant-play cell non-clickable unless the caller sets isVisible
            // to true.
            InstantPlayCategoryBandCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                focusRequester = requester,
                isSelected = showHeader,
                isFocused = isHighlighted,
                domainType = domainType,
                thumbnailImageSize = thumbnailSize,
                imageConvertOption = convertOption,
                paddingStart = topPadding,
                paddingEnd = bottomPadding,
                paddingTop = startPadding,
                paddingBottom = endPadding,
                fontFamily = fontFamily,
                titleTextStyle = textStyleModel.altTextStyle,
                subTitleTextStyle = textStyleModel.titleTopTextStyle,
                descriptionTextStyle = textStyleModel.titleMiddleTextStyle,
                badgeTextStyle = textStyleModel.titleBottomTextStyle,
                requestManager = glideRequest,
                model = model,
                actionInteractor = actionInteractor,
                isClickable = isVisible,
                content = content
            )
        }
        MultiSectionCellCategory.CELL_TYPE_BANNER -> {
            // Banner is the only category that uses the parsed background colour and isEnabled (as
            // selected). It receives no font family, so fontFamily has no effect on banners.
            BannerTypedBandCellButton(
                multiSectionCellType = cellType,
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                requester = requester,
                domainType = domainType,
                size = thumbnailSize,
                option = convertOption,
                imageLoader = glideRequest,
                color = backgroundColor,
                selected = isEnabled,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellCategory.CELL_TYPE_CIRCLE -> {
            // Circle cells are laid out without windowSizeClass, so their sizing comes only from
            // thumbnailSize and the modifier.
            CircleTypedBandCellButton(
                modifier = modifier,
                multiSectionCellType = cellType,
                requester = requester,
                domainType = domainType,
                thumbnailImageSize = thumbnailSize,
                imageConvertOption = convertOption,
                fontFamily = fontFamily,
                glide = glideRequest,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellCategory.CELL_TYPE_CATEGORY -> {
            // The category type renders a text-only button that receives just the focus requester,
            // font and model. No image or size inputs are passed.
            TextTypeBandCellButton(
                modifier = modifier,
                cellType = cellType,
                requester = requester,
                family = fontFamily,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellCategory.CELL_TYPE_MENU -> {
            // Menu differs from the category branch only in also receiving windowSizeClass.
            MenuTypedBandCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                requester = requester,
                family = fontFamily,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellCategory.CELL_TYPE_BASEBALL -> {
            // Baseball cells get no focus requester, window size class or thumbnail size. A
            // requester supplied by the caller is therefore not attached to them.
            BaseballTypeBandCellButton(
                modifier = modifier,
                multiSectionCellType = cellType,
                family = fontFamily,
                requestManager = glideRequest,
                model = model,
                actionInteractor = actionInteractor
            )
        }

        MultiSectionCellCategory.CELL_TYPE_GROUP_EDITOR_PICK -> {
            // The whole textStyleModel is passed rather than individual styles. The Glide
            // RequestManager is turned into a drawable RequestBuilder here; with a null
            // glideRequest the safe call yields a null builder. asDrawable creates a new builder
            // on every composition of this branch.
            GroupEditorPickTypedBandCellButton(
                modifier = modifier,
                cellType = cellType,
                windowSizeClass = windowSizeClass,
                domainType = domainType,
                size = thumbnailSize,
                option = convertOption,
                family = fontFamily,
                textStyleModel = textStyleModel,
                thumbnailPlaceholderRequestBuilder = glideRequest?.asDrawable(),
                model = model,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellCategory.CELL_TYPE_MY_VIEW -> {
            // Uses three of the text styles, for title, subtitle and detail. titleBottomTextStyle
            // is not passed to this widget.
            MyViewBandCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                cellType = cellType,
                domainType = domainType,
                sizeInfo = thumbnailSize,
                option = convertOption,
                family = fontFamily,
                myViewTitleStyle = textStyleModel.altTextStyle,
                myViewSubTitleStyle = textStyleModel.titleTopTextStyle,
                myViewDetailStyle = textStyleModel.titleMiddleTextStyle,
                requestManager = glideRequest,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellCategory.CELL_TYPE_IMAGE -> {
            // Image cells receive no font, thumbnail size, convert option or Glide manager, so
            // those arguments are ignored for this category.
            ImageTypeBandCellButton(
                windowSizeClass = windowSizeClass,
                multiSectionCellType = cellType,
                focusRequester = requester,
                domainType = domainType,
                model = model,
                modifier = modifier,
                actionInteractor = actionInteractor
            )
        }
        MultiSectionCellCategory.CELL_TYPE_BLANK -> {
            // Only cellType is passed. The caller's modifier, requester and model do not reach
            // blank cells, so sizing or click modifiers applied upstream have no effect on them.
            BlankTypedBandCellButton(cellType = cellType)
        }
        else -> {
        }
    }
}

/**
 * Public router for search cells, also called by BandCellButton with showHeader taken from its
 * showSubtitle argument. Only the popular category produces a widget.
 */
@Composable
fun ShowSearchBandCell(
    modifier: Modifier = Modifier,
    requester: FocusRequester = FocusRequester(),
    windowSizeClass: WDSWindowSizeClass,
    cellType: SearchCellType,
    showHeader: Boolean = false,
    domainType: DomainType = DomainType.RELEASE,
    thumbnailSize: FixedThumbnailImageSize = DefaultBandFixedThumbnailImageSizeInMobile(),
    convertOption: ImageConvertOption? = null,
    fontFamily: FontFamily? = null,
    glideRequest: RequestManager? = null,
    model: CellModel,
    actionInteractor: ActionInteractor
) {
    when (cellType.category) {
        SearchCellCategory.SEARCH_CELL_TYPE_POPULAR -> {
            // showHeader becomes the button's selected state. All image inputs are renamed to the
            // thumbnailImageSize, imageConvertOption and requestManager parameters.
            SearchTypedBandCellButton(
                modifier = modifier,
                windowSizeClass = windowSizeClass,
                focusRequester = requester,
                cellType = cellType,
                selected = showHeader,
                domainType = domainType,
                thumbnailImageSize = thumbnailSize,
                imageConvertOption = convertOption,
                fontFamily = fontFamily,
                requestManager = glideRequest,
                model = model,
                actionInteractor = actionInteractor
            )
        }
        // Emits nothing, so an invisible search cell occupies no space and has no focus target.
        SearchCellCategory.SEARCH_CELL_TYPE_INVISIBLE -> {
            //empty
        }
    }
}
