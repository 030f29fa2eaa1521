/*
 * Plain enum of eight action kinds passed to ActionInteractor.action.
 */
package com.quarania.wvuicomponent.definition

enum class ActionType {
    OnClick,
    OnLongClick,

    OnFavorite,
    OnAlarmClick,

    OnTagClick,

    OnPlayerClick,

    OnContentDetailClick,

    OnDownloadClick
}
