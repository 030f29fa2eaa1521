/*
 * Login result held as nullable strings; with no defaults, every field must be supplied when
 * constructing it.
 */
package kr.co.garmelix.pooq.remote.model

data class LoginDto(
    var credential: String?,
    var uno: String?,
    var type: String?,
    var profile: String?,
    var joindate: String?,
    var profilename: String?,
    var needselectprofile: String?,
    var needchangepassword: String?
)
