package kr.co.garmelix.pooqV2.presentation.user.profile

import com.quarania.wvbusiness.domain.model.auth.ProfileListModel

/**
 * The profile of the number that the profile lock page returns (a profile's id is its number, which the page is
 * given). Returns null when the list is null or holds no such profile.
 */
fun ProfileListModel.getProfileIdAt(profileNumber: Int): String? {
    return this.list?.find { it.profileId == profileNumber.toString() }?.profileId
}

fun ProfileListModel.isProfileLocked(profileId: String): Boolean {
    // An unknown id or null list counts as unlocked.
    return this.list?.find { it.profileId == profileId }?.isProfileLock ?: false
}
