package kr.co.garmelix.pooqV2.utils

/**
 * 고객센터 화면들의 로그: 태그는 클래스 이름, 출력은 DebugLogger 로 보낸다.
 */
class LogUtil {
    companion object {
        fun makeLogTag(cls: Class<*>): String = DebugLogger.tagFor(cls)

        fun log(tag: String, message: String) = DebugLogger.logDebug(tag, message)

        fun e(tag: String, message: String) = DebugLogger.logError(tag, message)
    }
}
