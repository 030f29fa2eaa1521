package kr.co.garmelix.pooqV2.presentation.playback.advertisement

import android.os.Handler
import android.os.Looper
import android.os.Message

abstract class MidRollAdPlayView{
    companion object{
        private var httpsPort : String = "8443"
        private var httpPort : String = "8880"
    }

    /**
     * 설명 : 광고를 종료/삭제하기 위한 객체.
     */
    private var durationThread : Thread? = null
    /**
     * 광고 재생 시간을 갱신.
     */
    private val durationHandler = DurationHandler(this)

    /**
     * Binds to the creating thread's Looper; creating this on a thread without one throws
     * NullPointerException.
     */
    class DurationHandler(private val view: MidRollAdPlayView) : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            // 시간 누적일 수 있음으로.. 삭제하고 갱신한다.
            view.clearDuration()
            view.refreshDuration()
        }
    }

    private fun refreshDuration() {

    }
    /**
     * 광고 재생 시간을 삭제한다.
     */
    private fun clearDuration() {
        // Detaches the field before interrupting and drops queued messages, so no earlier refresh
        // runs after clearing.
        val tmpThread = durationThread
        durationThread = null
        durationHandler.removeCallbacksAndMessages(null)
        tmpThread?.interrupt()
    }
}
