/*
 * Holds one user record as twenty-two mutable String fields, and the constructor requires every
 * one of them because none has a default.
 */
package kr.co.garmelix.pooq.remote.model

/**
 * No field has a serialized-name annotation, so name-based JSON mapping uses the property names
 * exactly as written, underscores included.
 */
data class UserInfoDto(
    var uno: String,
    var name: String,
    var adultverification: String,
    var age: String,
    var email: String,
    var gender: String,
    var type: String,
    var membertype: String,
    var joindate: String,
    var profileid: String,
    var image: String,
    var profilename: String,
    var profilecount: String,
    var needchangepassword: String,
    var apppush: String,
    var apppush_agreedate: String,
    var servicepush: String,
    var servicepush_agreedate: String,
    var ispooqzone: String,
    var pooqzoneid: String,
    var pooqzonepincode: String,
    var devicecode: String
)
