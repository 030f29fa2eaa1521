package com.quarania.catalog.view.mobile

import com.quarania.wvadplayer.model.State
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellCategory
import com.quarania.wvbusiness.definition.celltype.MultiSectionCellType

/**
 * Delay before playback starts; the rank band waits longer than other bands
 */
fun MultiSectionCellType.getDelayToPlay(): Long {
    return when (this) {
        MultiSectionCellType.INSTANT_PLAY_RANK_BAND -> 2000L
        else -> 800L
    }
}

/**
 * Lists exactly five bands; the outstream band is not among them and is checked separately by
 * isOutstreamBand.
 */
fun MultiSectionCellType.isNormalInstantPlayBand(): Boolean {
    return when (this) {
        MultiSectionCellType.INSTANT_PLAY_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_BAND_2,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_2,
        MultiSectionCellType.INSTANT_PLAY_RANK_BAND
        -> true
        else -> false
    }
}

/**
 * Same list as isNormalInstantPlayBand minus INSTANT_PLAY_RANK_BAND, so the rank band counts as
 * normal but never as a home band.
 */
fun MultiSectionCellType.isInstantPlayHomeBand(): Boolean {
    return when (this) {
        MultiSectionCellType.INSTANT_PLAY_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_BAND_2,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_1,
        MultiSectionCellType.INSTANT_PLAY_HOME_BAND_2
        -> true
        else -> false
    }
}

fun MultiSectionCellType.isInstantPlayBandCategory(): Boolean {
    return this.category == MultiSectionCellCategory.CELL_TYPE_INSTANT_PLAY
}

/**
 * Judges if current InstantPlayRank
 */
fun InstantVideoViewState.isInstantPlayRankBand(): Boolean {
    return this.multiSectionCellTypeToPlay.isInstantPlayRankBand()
}

/**
 * Whether wifi is available and auto play is allowed
 */
fun InstantVideoViewState.canAutoPlayOnWifi(): Boolean {
    // Both flags must hold; with the defaults (Wi-Fi true, auto play false) this returns false.
    return this.isWifiAvailable && this.isAutoPlayable
}

fun MultiSectionCellType.isOutstreamBand(): Boolean {
    return this == MultiSectionCellType.INSTANT_PLAY_BANNER_OUTSTREAM_BAND
}

fun MultiSectionCellType.isInstantPlayRankBand(): Boolean {
    return this == MultiSectionCellType.INSTANT_PLAY_RANK_BAND
}

/**
 * Two states count as the same when they are of the same class.
 */
fun State.isSameState(newState: State): Boolean {
    // Only the runtime class is compared, so two instances of one class with different property
    // values still count as the same state.
    return this.javaClass == newState.javaClass
}

fun InstantVideoViewState.isStatePlayVideo(): Boolean {
    return this.playState == InstantPlayState.PlayVideo
}

fun InstantVideoViewState.isOutstreamBand(): Boolean {
    return this.multiSectionCellTypeToPlay.isOutstreamBand()
}

fun InstantVideoViewState.isNormalInstantPlayBand(): Boolean {
    return this.multiSectionCellTypeToPlay.isNormalInstantPlayBand()
}

const val VIEW_RATIO_OUTSTREAM_AD_COMPACT = 1.7857143f
const val VIEW_RATIO_OUTSTREAM_AD_MEDIUM = 3.6435645f
const val VIEW_RATIO_OUTSTREAM_AD_UPPER_EXPANDED = 4.4484305f
