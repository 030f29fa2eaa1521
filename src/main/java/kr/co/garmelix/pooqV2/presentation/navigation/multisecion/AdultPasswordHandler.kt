/*
 * Adapts the adult password dialog's callbacks to one boolean result: confirming records the
 * pop-up time first and then reports true, while closing reports false.
 */
package kr.co.garmelix.pooqV2.presentation.navigation.multisecion

import kr.co.garmelix.pooqV2.presentation.setting.AdultPasswordDialog
import kr.co.garmelix.pooqV2.presentation.util.AdultRestrictManager

private class AdultPasswordHandler(
    private val onResult: (Boolean) -> Unit,
) : AdultPasswordDialog.OnPasswordListener {
    override fun onClickOk() {
        AdultRestrictManager.getInstance().savePopUpTime()
        onResult(true)
    }

    override fun onClose() {
        onResult(false)
    }
}
