/*
 * Holds one ad's media address, timing strings and tracking URLs, all mutable and defaulting to
 * empty, zero or false. AdPlayer reads these fields and flips the sent flags as playback passes
 * each milestone.
 */
package com.priterix.ad.model

class AdSource {
    var sequence = 0
    var adSystem = "smr"
    var title = ""
    var priority = 0
    var mediaUrl = ""
    var startUrl = ""
    var skipOffset = ""
    var duration = ""
    var sourceUrl = ""
    var impressionUrl = ""
    var firstQuartileUrl = ""
    var midpointUrl = ""
    var thirdQuartileUrl = ""
    var errorUrl = ""
    var completeUrl = ""
    var clickUrl = ""
    var clickLogUrl = ""
    var fourteenSecondUrl = ""
    var twentyNineSecondUrl = ""
    /**
     * Once AdPlayer has handed a URL on, it sets the matching flag so later progress ticks skip
     * that milestone.
     */
    var isFirstQuartileSent = false
    var isMidpointSent = false
    var isThirdQuartileSent = false
    var isFourteenSecondSent = false
    var isTwentyNineSecondSent = false
    var isSkipSent = false
    var isCompleteSent = false
    var skipTime = ""
    var skipUrl = ""
    var adTag = ""
}
