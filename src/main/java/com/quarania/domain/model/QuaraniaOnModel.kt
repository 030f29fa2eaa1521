/*
 * Holds eighteen String values in one data class that can be written and read with Java
 * serialization.
 */
package com.quarania.domain.model

import java.io.Serializable

/**
 * Every field is a non-null var, so equals, hashCode and copy use all eighteen, and changing one
 * after the object is put in a hash-based set or map changes its hash. No serialVersionUID is
 * declared, so the JVM derives one from the class structure.
 */
data class QuaraniaOnModel(var pooqzoneid: String,
                        var pooqzonetype: String,
                        var targetdomain: String,
                        var productimage: String,
                        var bannerLinkUrl: String,
                        var bannerImageUrl: String,
                        var merchantMessage: String,
                        var productMessage1: String,
                        var productMessage2: String,
                        var buttonMessage: String,
                        var producttype: String,
                        var agencyname: String,
                        var pincode: String,
                        var footertext: String,
                        var footerimage: String,
                        var footerlink: String,
                        var isPlayycomic: String,
                        var iP: String): Serializable
