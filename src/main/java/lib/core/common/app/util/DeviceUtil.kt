package lib.core.common.app.util

import android.os.Build

object DeviceUtil {
    /**
     * 현재 단말이 갤럭시 폴드 계열인지 체크함 (the models AbsMultiMediaView.isGalaxyFold names).
     */
    fun isFoldDevice(): Boolean {
        val model = Build.MODEL
        return model == "SM-F916N" || model == "SM-F926N"
    }
}
