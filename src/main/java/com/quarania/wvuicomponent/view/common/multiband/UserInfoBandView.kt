package com.quarania.wvuicomponent.view.common.multiband

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontFamily

import com.bumptech.glide.RequestManager
import com.quarania.wvbusiness.definition.DomainType
import com.quarania.wvbusiness.domain.model.auth.MyPassModel
import com.quarania.wvuicomponent.definition.ActionInteractor
import com.quarania.wvuicomponent.util.ImageConvertOption
import com.quarania.wvuicomponent.util.WDSWindowSizeClass

/**
 * Dispatches on the window's device type. The caller passes the same arguments either way, and
 * each branch uses only some of them.
 */
@Composable
fun UserInfoBandView(
    modifier: Modifier = Modifier,
    windowSizeClass: WDSWindowSizeClass,
    requester: FocusRequester = FocusRequester(),
    type: DomainType = DomainType.RELEASE,
    option: ImageConvertOption? = null,
    family: FontFamily? = null,
    requestManager: RequestManager? = null,
    title: String = "",
    subtitle: String = "",
    caption: String = "",
    label: String = "",
    passModel: MyPassModel,
    tabletFixed: Boolean,
    useMobileBackgroundNinePatch: Boolean,
    useMobileProfileBoxNinePatch: Boolean,
    isPopCorn: Boolean = false,
    actionInteractor: ActionInteractor,
) {
    // device type 0 is mobile, 1 is leanback; other types render nothing
    when (windowSizeClass.deviceType) {
        // The mobile layout shows title as the user name and gets passModel and the action
        // interactor. The requester is not passed here.
        0 ->
            UserInfoBandViewForMobile(
                modifier = modifier,
                type = type,
                option = option,
                fontFamily = family,
                requestManager = requestManager,
                name = title,
                model = passModel,
                interactor = actionInteractor,
            )

        // The leanback layout ignores the request manager and actionInteractor. Its ticket title
        // and description come from passModel's product and description text, with null shown as
        // empty.
        1 ->
            UserInfoBandViewForLeanback(
                modifier = modifier,
                requester = requester,
                domainType = type,
                thumbnailImageConvertOption = option,
                fontFamily = family,
                profileNameText = title,
                ticketTitleText = passModel.productText.orEmpty(),
                ticketDescriptionText = passModel.descriptionText.orEmpty(),
            )
    }
}
