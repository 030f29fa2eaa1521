package kr.co.garmelix.pooqV2.presentation.user.profile

import com.quarania.wvbusiness.domain.model.auth.ProfileListModel

/**
 * Returns null when the list is null or the index is out of range.
 */
fun ProfileListModel.getProfileIdAt(index: Int): String? {
    return this.list?.getOrNull(index)?.profileId
}

fun ProfileListModel.isProfileLocked(profileId: String): Boolean {
    // An unknown id or null list counts as unlocked.
    return this.list?.find { it.profileId == profileId }?.isProfileLock ?: false
}
