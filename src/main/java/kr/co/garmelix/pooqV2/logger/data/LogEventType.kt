/*
 * Enumerates the player and logging event kinds, each with a numeric code and a display label. The
 * label is what toString returns, so string templates show the label, while SktLog.toJson sends
 * the numeric code.
 */
package kr.co.garmelix.pooqV2.logger.data

/**
 * Codes come in separate blocks (0–5, 10–22, 31–33, 51–58), so a code cannot serve as an ordinal
 * index.
 */
enum class LogEventType(var value: Int, var typeStr: String ) {

    /**
     * PlayReady's label is None, not its own name.
     */
    PlayReady(0,"None"),
    PlayStarted(1,"PlayStarted"),
    PlayStopped( 2,"PlayStopped"),
    PlayPaused( 3,"PlayPaused"),
    IntervalStart(4,"Interval_Start"),
    IntervalEnd(5,"Interval_End"),

    Quarania_Ready(10,"Quarania_Ready"),
    Quarania_Quit(11,"Quarania_Quit"),

    Event(12,"Event"),
    Error(13,"Error"),

    AdStarted(14,"AdStarted"),
    VideoStarted(15,"VideoStarted"),
    VideoEnded(16,"VideoEnded"),

    VideoLoading(17,"VideoLoading"),
    VideoLoaded(18,"VideoLoaded"),

    PlayBufferingStarted(19,"PlayBufferingStarted"),
    PlayBufferingEnded(20,"PlayBufferingEnded"),
    PlayQualityChange(21,"PlayQualityChange"),
    PlayRateChange(22,"PlayRateChange"),

    ResponseVersionInfo(31,"Response_Versioninfo"),
    ResponseVideoList(32,"Response_Videolist"),
    ResponseVideoInfo(33,"Response_Videoinfo"),

    NETWORK(51,  "NETWORK"),
    CONTENT_MODE(52,"CONTENT_MODE"),
    RESOLUTION(53,"RESOLUTION"),
    BITRATE(54,"BITRATE"),

    ContentId(55,"ContentId"),
    Seeking(56,"SeekCount"),
    ErrorString(57,"ErrorString"),
    WifiSwitching(58,"WifiSwitching");


    override fun toString(): String {

        return this.typeStr
    }

}
