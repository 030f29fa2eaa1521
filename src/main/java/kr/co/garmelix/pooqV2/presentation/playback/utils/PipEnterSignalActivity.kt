/*
 * Provides an invisible, untouchable activity that is started over another activity and finishes
 * itself about 100 ms later. Transitions are turned off on launch, create and finish. Its only
 * visible effect is the short lifecycle change it causes in the activity it covers.
 */
package kr.co.garmelix.pooqV2.presentation.playback.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle

// PiP 전환 감지 트리거용 Activity로, 생성 직후 곧바로 finish하여 시각적으로 보이지 않도록 한다.
class PipEnterSignalActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 진입 애니메이션 제거(화면에 남지 않도록)
        overridePendingTransition(0, 0)
        window.addFlags(
            android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        // 신호는 전환 직후 곧바로 종료: 가벼운 지연 후 자체 종료
        window.decorView.postDelayed({ finish() }, 100L)
    }

    override fun finish() {
        super.finish()
        // 종료 애니메이션 제거
        overridePendingTransition(0, 0)
    }

    companion object {
        /**
         * 지정된 Activity에서 PiP 전환 신호 Activity를 실행합니다.
         */
        fun launchSignal(from: Activity) {
            // Activity를 시작하고 onCreate에서 자체 종료
            from.startActivity(
                Intent(from, PipEnterSignalActivity::class.java)
            )
            // Turns off the start transition on the launching activity right after startActivity.
            from.overridePendingTransition(0, 0)
        }
    }
}
