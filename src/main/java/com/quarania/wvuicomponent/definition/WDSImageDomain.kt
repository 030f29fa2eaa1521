/*
 * Lists known image server hosts, each group in production, QA and dev order, and checks whether a
 * given host is one of them.
 */
package com.quarania.wvuicomponent.definition

// 각 그룹은 production, qa, dev 순서
enum class WDSImageDomain(
    val domainUrl: String,
) {
    IMG_QUARANIA("img.vodservice.example"),
    QA_IMG_QUARANIA("qa-img.vodservice.example"),
    DEV_IMG_QUARANIA("dev-img.vodservice.example"),

    IMAGE_QUARANIA("image.vodservice.example"),
    QA_IMAGE_QUARANIA("qa-image.vodservice.example"),
    DEV_IMAGE_QUARANIA("dev-image.vodservice.example"),

    IMAGE_CDN_QUARANIA("image.cdn.vodservice.example"),
    QA_IMAGE_CDN_QUARANIA("qa-image.cdn.vodservice.example"),
    DEV_IMAGE_CDN_QUARANIA("dev-image.cdn.vodservice.example"),

    IMG_POOQ("img.oldvod.example"),
    QA_IMG_POOQ("qa-img.oldvod.example"),
    DEV_IMG_POOQ("dev-img.oldvod.example"),

    IMAGE_POOQ("image.oldvod.example"),
    QA_IMAGE_POOQ("qa-image.oldvod.example"),
    DEV_IMAGE_POOQ("dev-image.oldvod.example"),

    IMAGE_CDN_POOQ("image.cdn.oldvod.example"),
    QA_IMAGE_CDN_POOQ("qa-image.cdn.oldvod.example"),
    DEV_IMAGE_CDN_POOQ("dev-image.cdn.oldvod.example")
    ;

    companion object {
        /**
         * Compares the whole host text with every entry, ignoring case, so
         * "IMG.VODSERVICE.EXAMPLE" matches IMG_QUARANIA, but a value with a scheme, port or path
         * matches nothing and returns false.
         */
        fun isImageServerDomain(domainUrl:String): Boolean {
            // values() builds a fresh array on each call, and filter collects every match before
            // the emptiness check.
            return values().filter { it.domainUrl.equals(domainUrl, true) }.isNotEmpty()
        }
    }

}
