package kr.co.garmelix.pooqV2.logger.data

abstract class BaseLog(
    private var sequence : Int = -1,
    event: LogEventType = LogEventType.PlayReady,
    timeStamp : String = "-1"
) {
    // Values passed to the constructor; subclasses supply the actual properties
    private var initialEvent: LogEventType = event
    private var initialTimeStamp: String = timeStamp

    /**
     * Each subclass supplies its own event and timeStamp; SktLog calls this constructor with every
     * default.
     */
    abstract val event: LogEventType

    abstract var timeStamp: String

    abstract override fun toString(): String

}
