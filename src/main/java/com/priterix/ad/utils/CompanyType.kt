/*
 * Company kinds with numeric codes; AdUtils.parseCompanyType returns only CT or RN.
 */
package com.priterix.ad.utils

enum class CompanyType(var value: Int, var string: String) {
    NONE(0, "NONE"),
    CT(1, "CT"),
    RN(2, "RN")
}
