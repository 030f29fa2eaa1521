package kr.co.garmelix.pooqV2.logger

/**
 * 로그 시각: 밀리초 단위 epoch 값을 문자열로 다룬다.
 */
object TimeUtil {

    object ServerClock {
        @JvmStatic
        fun now(): String = System.currentTimeMillis().toString()

        /**
         * 두 시각 사이의 밀리초. 숫자가 아닌 시각(초기값 "-1" 포함)이 있으면 0.
         */
        @JvmStatic
        fun elapsed(start: String, end: String): Int {
            val from = start.toLongOrNull() ?: return 0
            val to = end.toLongOrNull() ?: return 0
            if (from < 0 || to < 0) return 0
            return (to - from).toInt()
        }
    }
}
