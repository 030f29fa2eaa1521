/*
 * Login callback contract: implementers must supply onSuccess, while onCancel and onFailed default
 * to logging only.
 */
package kr.co.garmelix.pooqV2.data.datasource.remote.sns

import kr.co.garmelix.pooqV2.utils.Logger
import kr.co.garmelix.pooqV2.utils.SnsLoginHelper

interface OnLogInServiceListener {
    // Login
    fun onSuccess(type: SnsLoginHelper.SnsType, accessToken: String?)
    fun onCancel() = Logger.debug("onCancel")
    fun onFailed(error: String? = null) { Logger.debug(error) }
}
